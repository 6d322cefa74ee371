/*
 * Shows the quiz levels for one category and difficulty, and opens a dialog that starts the chosen
 * level. LocalQuizLevelScreen takes the matching questions from the activity-scoped view model and
 * splits them into groups of five, one group per level button. It works out which groups are open
 * from the highest unlocked question level. Tapping an open group stores the group's question ids
 * and raises the dialog state. TimerSelectPopup returns the timer choice, and the screen then
 * hands the ids to the view model and navigates to the test route.
 */
package com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens

import android.content.Context
import android.icu.util.Calendar
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.getNonScaledSp
import com.velrovan.somaliholybible.commonUI.ScreenOreientation
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.AlarmScreens.CustomToggleButton
import com.velrovan.somaliholybible.view.BannerAdStaus
import com.velrovan.somaliholybible.view.ads_Controller
import com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.total_time
import com.velrovan.somaliholybible.view.commonComponent.FullScreenNodataFound
import com.velrovan.somaliholybible.view.home.noRippleClickable
import com.velrovan.somaliholybible.view.readingplans.gridItems
import com.velrovan.somaliholybible.view.subscription.SharedTextComponent
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.biblequiz_viewmodel.QuizViewmodel.quizquestionviewmodel

@Composable
fun LocalQuizLevelScreen(
    mainActivity: MainActivity,
    navHostController: NavHostController,
    catid: String,
    catName: String,
    difficult: String
) {
    // The provider is scoped to the activity, so this screen reads the same question list that
    // other screens using that activity see.
    val viewModel = ViewModelProvider(mainActivity).get(quizquestionviewmodel::class.java)

    // The category id is compared as a string because the route passes catid as a String, while
    // categoryId is converted with toString().
    val questions = viewModel.allQuestion.filter {
        it.categoryId.toString() == catid && it.quiz_level == difficult
    }
    // This is the largest level value among unlocked questions, or 0 when none is unlocked or the
    // list is empty, so at least the first group still opens.
    val levelGroup = questions.filter { it.isUnlocked == 1 }.maxByOrNull { it.level }?.level ?: 0
    val context: Context = mainActivity

    val isLandscape = ScreenOreientation(context)
    val isTab = utils.isTabDevice(context)
    // Each group of five questions becomes one level, and the last group keeps the remainder; for
    // example, 12 questions give groups of 5, 5 and 2, shown as Levels 1 to 3.
    val levels = questions.chunked(5)
    // Holds the 1-based level number and its question ids for the dialog's Start action; the -1
    // and empty list are only read if Start runs before any open level was tapped.
    val selectedLevel = remember { mutableStateOf(Pair(-1, emptyList<Int>())) }
    // Read from shared preferences on every recomposition, so a theme change made elsewhere shows
    // the next time this screen recomposes.
    var isDark = utils.sharedHelper.getBoolean(context, utils.dark)

    // The fields are whether the dialog is visible, the level number to show, and the number of
    // questions in that level.
    val showAlert = remember {
        mutableStateOf(Triple(false, 0, 0))
    }

    // parseColor throws IllegalArgumentException if the stored theme string is not a recognized
    // color format.
    val themeColor =
        Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(context, utils.theme)))
    val screenwidthdp = LocalConfiguration.current.screenWidthDp
    // Each level box is half the screen width in dp, whether the grid uses one or two columns.
    val screenWidth = screenwidthdp / 2

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (isDark) Color(0xFF454545) else Color.White),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        LocalQuizTopAppBar(mainActivity, navHostController, catName)
        // The weight makes this column fill the space left between the top bar and the bottom
        // banner, so the ad stays pinned at the bottom.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            if (levels.isNotEmpty()) {

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(if (isDark) Color(0xFF454545) else Color.White),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    LazyColumn(
                        modifier = Modifier.padding(
                            horizontal = 10.dp
                        )
                    ) {
                        // The second argument is 2 on tablets and 1 otherwise; ind is the 0-based
                        // group index into levels.
                        gridItems(levels.size, if (isTab) 2 else 1) { ind ->
                            // the first group is always open, later ones up to the highest unlocked level
                            val isLevelOpen = (ind == 0 || levelGroup >= ind)
                            // levelGroup is compared with the 0-based index, so a levelGroup of 2
                            // opens indexes 0, 1 and 2 (Levels 1 to 3) and locks index 3 (Level
                            // 4).
                            val onClick = remember(isLevelOpen, levels, ind, mainActivity) {
                                {
                                    if (isLevelOpen) {
                                        val questionIds = levels[ind].map{ it.quizQuestionId }
                                        // The level is stored 1-based (ind+1) because that number
                                        // appears in the dialog and in the navigation route.
                                        selectedLevel.value = Pair(ind+1, questionIds)
                                        showAlert.value = Triple(true, ind+1, questionIds.size)

                                    } else {
                                        // A locked group only shows a short toast and does not
                                        // change selectedLevel or the dialog state.
                                        Toast.makeText(
                                            mainActivity,
                                            "Finish the levels ${ind} to unclock levels ${ind + 1}",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }

                            Box(
                                modifier = Modifier
                                    .width(screenWidth.dp)
                                    .clickable(onClick = onClick)
                                    .height(if (isLandscape) 68.dp else 65.dp)
                                    .padding(6.dp)
                                    .clip(RoundedCornerShape(10.dp))
                                    .background(
                                        if (isLevelOpen) if (isDark) Color.Black else themeColor
                                        else if (isDark) Color.Black.copy(alpha = 0.3f)
                                            .compositeOver(Color.White) else Color(0xFFF5F5F5)
                                    ),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Text(
                                    text = "Level ${(ind + 1)}",
                                    modifier = Modifier.align(Alignment.Center),
                                    color = if (isLevelOpen) Color.White
                                    else if (isDark) Color.Black else Color(0xFF808080),
                                    style = TextStyle(fontSize = getNonScaledSp(utils.text_size_18))
                                )
                                // The lock icon is drawn only on locked levels, at the right end
                                // of the box.
                                if (!isLevelOpen)
                                    Icon(
                                        painter = painterResource(R.drawable.lock),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .align(Alignment.CenterEnd)
                                            .padding(end = 10.dp)
                                            .size(20.dp), tint = Color(0xFF808080)
                                    )

                            }
                        }
                    }
                }
            } else {
                // Shown when no question matches the category and difficulty, in place of the
                // level grid.
                FullScreenNodataFound(if (isDark) Color(0xFF454545) else Color.White)
            }

        }
        ads_Controller().bibleQuizBottomADView(mainActivity,BannerAdStaus.MutipleBanner,Modifier)

    }
    if (showAlert.value.first) {
        // The no-op dismiss handler means tapping outside or pressing back does not close the
        // dialog, so only Start or Cancel can hide it.
        val onDismissRequest = remember {
            fun() = Unit
        }
        AlertDialog(onDismissRequest = onDismissRequest, buttons = {
            val onStartClick = remember(viewModel, navHostController, catName, catid, difficult) {
                { isTimerEnable: Boolean ->
                    viewModel.setQuestionLevel(selectedLevel.value.second,selectedLevel.value.first, Calendar.getInstance().timeInMillis)
                    // The dialog is hidden before navigating, so it is not still showing if this
                    // screen composes again when the user comes back.
                    showAlert.value = showAlert.value.copy(first = false)
                    // The route is category name, category id, difficulty, 1-based level and a
                    // timer flag of "1" or "0", in that order. selectedLevel is read when Start is
                    // tapped, so it always reflects the latest tapped level, even though it is not
                    // a remember key.
                    navHostController.navigate(
                        "${Screen.LocalQuizTestScreen.route}/$catName/$catid/$difficult/${selectedLevel.value.first.toString()}/${if (isTimerEnable) "1" else "0"}"
                    )
                }
            }
            val onClickCancelButton = remember {
                fun() {
                    // Only the visibility flag is cleared; selectedLevel keeps its old value until
                    // the next open level is tapped.
                    showAlert.value = showAlert.value.copy(first = false)
                }
            }
            TimerSelectPopup(
                onStartClick, onClickCancelButton, themeColor, isDark,
                showAlert.value.second, showAlert.value.third, utils.isTabDevice(mainActivity)
            )
        }, shape = RoundedCornerShape(10.dp)

        )
    }
}

/**
 * Lets the user turn the timer on or off for the chosen level and reports that choice through
 * onStartClick; level and totalQuestion are only displayed.
 */
@Composable
private fun TimerSelectPopup(
    onStartClick: (isTimerEnable: Boolean) -> Unit,
    onClickCancelButton: () -> Unit,
    themeColor: Color,
    isDark: Boolean,
    level: Int,
    totalQuestion: Int,
    isTab: Boolean
) {
    // This state starts false every time the dialog opens, because the popup leaves composition
    // whenever the dialog is hidden.
    var timerEnable by remember {
        mutableStateOf(false)
    }
    Card {
        Column(
            modifier = Modifier.padding(
                horizontal = if (isTab) 55.dp else 20.dp, vertical = if (isTab) 40.dp else 20.dp
            ), horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(7.dp)
        ) {
            SharedTextComponent(text = "Level $level", modifier = Modifier.padding(10.dp),
                style = TextStyle(fontSize = getNonScaledSp(20)))
            SharedTextComponent(text ="Total Questions $totalQuestion", modifier = Modifier.padding(10.dp),
                style = TextStyle(fontSize = getNonScaledSp(utils.text_size_18)))
            Row(verticalAlignment = Alignment.CenterVertically) {
                SharedTextComponent(text = "Play With Time",modifier = Modifier.padding(10.dp),
                    style = TextStyle(fontSize = getNonScaledSp(utils.text_size_18)))

                CustomToggleButton(timerEnable, Modifier.padding(5.dp), onCheckedChange = {
                    timerEnable = it
                },false, themeColor, if(isDark) Color.DarkGray else Color.LightGray, isDark)
            }
            Column(modifier = Modifier.padding(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painter = painterResource(R.drawable.alarmclock), contentDescription = null,
                    colorFilter = ColorFilter.tint (if(!timerEnable) Color(0xFFD6D6D6) else Color.Black))

                // total_time is treated as milliseconds: whole days and hours are dropped, then
                // the remainder is divided into whole minutes. For example, 150000 gives 2.
                val min = total_time % (24 * 60 * 60 * 1000L) % (60 * 60 * 1000L) / (60 * 1000L)
                // The same reduction keeps only the seconds left after whole minutes; 150000 gives
                // 30, shown with min as "02:30".
                val sec = total_time % (24 * 60 * 60 * 1000L) % (60 * 60 * 1000L) % (60 * 1000L) / 1000L
                val minute =
                    String.format("%02d",min.toInt())
                val second = String.format("%02d",sec.toInt())

                // The time label is always shown, and the toggle only greys it out or darkens it.
                SharedTextComponent(text ="$minute:$second",
                    style = TextStyle(color = if(!timerEnable) Color(0xFFD6D6D6) else Color.Black, fontSize = getNonScaledSp(utils.text_size_16)))
            }
            // The lambda reads timerEnable at the moment Start is tapped, so the current toggle
            // position is passed even though only onStartClick is a remember key.
            val onStartButtonClick = remember(onStartClick) {
                {
                    onStartClick.invoke(timerEnable)
                }
            }
            Button(onClick = onStartButtonClick, shape = CircleShape, colors = ButtonDefaults.buttonColors(if(isDark) Color.Black else themeColor) ) { Text(text = "Start")   }
            Spacer(modifier = Modifier.padding(5.dp))
            // Cancel uses a no-ripple click and only calls the caller's handler; it does not touch
            // the toggle or the selected level.
            SharedTextComponent("Cancel", modifier = Modifier.noRippleClickable(
            onClick = onClickCancelButton
        ), style = TextStyle(color= Color.LightGray))
            Spacer(modifier = Modifier.padding(5.dp))

        }
    }
}
