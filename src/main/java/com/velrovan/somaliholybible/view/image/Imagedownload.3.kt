package com.velrovan.somaliholybible.view.image

import android.widget.Toast
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.home.noRippleClickable
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.view.video.CustomReport
import com.velrovan.somaliholybible.view.video.ReportDatas
import com.velrovan.somaliholybible.view.video.Reports

// Report form: fixed report choices, a custom report text, a submit button and a cancel button.
@Composable
fun ReportScreen(
    boxClickable: () -> Unit,
    mainActivity: MainActivity,
    reportOnClick: (String) -> Unit,
    CancelButtonOnClick: () -> Unit
) {
    // An empty click handler over the whole screen takes taps that land outside the form, so they
    // stop at this box instead of reaching whatever is drawn beneath it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable(onClick = { }),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(7.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Typed text stays here when the choice moves away from Others. It is sent only while
            // Others is the selected choice.
            val reportContentState = remember { mutableStateOf("") }
            // "-" marks that no choice has been made yet. While it is held, no ReportDatas row
            // shows as selected unless a label equals "-", and the submit check below rejects it.
            val selectedContentState = remember { mutableStateOf("-") }
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp)
            ) {
                // Changes in height, such as the first CustomReport argument flipping when Others
                // is picked or left, animate over 800 ms instead of jumping.
                Column(
                    modifier = Modifier.animateContentSize(
                        animationSpec = tween(800)
                    ),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp, vertical = 5.dp),
                        verticalArrangement = Arrangement.spacedBy(15.dp),
                        horizontalAlignment = Alignment.Start
                    ) {

                        // The stored theme must be a color string that
                        // android.graphics.Color.parseColor accepts, such as "#RRGGBB"; any other
                        // value throws. It is read again on every recomposition.
                        val themeColor = Color(
                            android.graphics.Color.parseColor(
                                utils.sharedHelper.getString(
                                    mainActivity,
                                    utils.theme
                                )
                            )
                        )

                        ReportDatas(
                            Reports.REPORT1.content,
                            selectedContentState.value == Reports.REPORT1.content,
                            {
                                selectedContentState.value = Reports.REPORT1.content
                            },
                            themeColor
                        )

                        ReportDatas(
                            Reports.REPORT2.content,
                            selectedContentState.value == Reports.REPORT2.content,
                            {
                                selectedContentState.value = Reports.REPORT2.content
                            },
                            themeColor
                        )

                        ReportDatas(
                            Reports.REPORT3.content,
                            selectedContentState.value == Reports.REPORT3.content,
                            {
                                selectedContentState.value = Reports.REPORT3.content
                            },
                            themeColor
                        )

                        ReportDatas(
                            Reports.REPORT4.content,
                            selectedContentState.value == Reports.REPORT4.content,
                            {
                                selectedContentState.value = Reports.REPORT4.content
                            },
                            themeColor
                        )

                        ReportDatas(
                            Reports.REPORT5.content,
                            selectedContentState.value == Reports.REPORT5.content,
                            {
                                selectedContentState.value = Reports.REPORT5.content
                            },
                            themeColor
                        )

                        ReportDatas(
                            Reports.OTHERS.content,
                            selectedContentState.value == Reports.OTHERS.content,
                            {
                                selectedContentState.value = Reports.OTHERS.content
                            },
                            themeColor
                        )
                        // The field shows reportContentState and writes each edit back to it.
                        // Without that write-back, the text sent for Others would stay "".
                        CustomReport(
                            selectedContentState.value == Reports.OTHERS.content, {
                                reportContentState.value = it
                            },
                            reportContentState.value
                        )

                    }

                    Divider()
                    Spacer(modifier = Modifier.padding(0.dp))
                    // The lambda holds the State objects, not their values, so a click reads the
                    // selection current at that moment. It is rebuilt only when reportOnClick or
                    // mainActivity changes.
                    val onClick1 = remember(
                        reportOnClick,
                        mainActivity
                    ) {
                        {
                            // "Others" sends the typed text, any other choice sends its own label
                            val content =
                                if (selectedContentState.value == Reports.OTHERS.content)
                                    reportContentState.value
                                else selectedContentState.value
                            // For example, REPORT2 selected sends its label, Others with nothing
                            // typed shows the toast, and no selection ("-") shows the toast. Text
                            // made only of spaces passes this check.
                            if (content.isNotEmpty()
                                && content != "-"
                            ) reportOnClick(content)
                            else Toast.makeText(
                                mainActivity,
                                "Please Enter Something",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    TextButton(
                        onClick = onClick1,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                    ) {
                        Text(text = "Report")
                    }

                    Divider()
                    Spacer(modifier = Modifier.padding(5.dp))
                    Card(
                        shape = RoundedCornerShape(10.dp)
                    ) {
                        // The cancel handler is remembered against CancelButtonOnClick, so
                        // TextButton gets the same lambda across recompositions until that
                        // callback changes.
                        val onClick = remember(CancelButtonOnClick) {
                            {
                                CancelButtonOnClick()
                            }
                        }
                        TextButton(
                            onClick = onClick, modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            Text(
                                text = "Cancel",
                                modifier = Modifier.padding(8.dp),
                                color = Color.Unspecified
                            )
                        }
                    }
                }
            }
        }
    }
}
