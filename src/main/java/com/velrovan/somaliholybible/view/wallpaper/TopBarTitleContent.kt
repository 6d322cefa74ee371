/*
 * Draws a full-size top bar inside a Row: a back arrow on the left, the category name in the
 * centre, and sometimes an info icon on the right that toggles a modal bottom sheet. The
 * background colour comes from the dark flag or from a theme string read through sharedHelper.
 * Both the info icon's visibility and its click handler read the ifImageShow and indexForWallpaper
 * states, so the bar recomposes whenever the caller changes them. The sheet is shown or hidden
 * inside the supplied coroutine scope, because ModalBottomSheetState's show and hide are suspend
 * functions.
 */
package com.velrovan.somaliholybible.view.wallpaper

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Entity.gentral_model.nativead_model
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.navigation.navigateBack
import com.velrovan.somaliholybible.nonScaledSp
import com.velrovan.somaliholybible.view.utils.Companion.fontsizefortoppar
import com.velrovan.somaliholybible.view.utils.Companion.iconfortopbar
import com.velrovan.somaliholybible.view.utils.Companion.interactionSource
import com.velrovan.somaliholybible.view.utils.Companion.sharedHelper
import com.velrovan.somaliholybible.view.utils.Companion.theme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

internal class TopBarTitleContent(
    private val isDark: Boolean,
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
    private val categoryName: String,
    private val imageList: ArrayList<nativead_model>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val ifImageShow: State<Boolean>,
    private val indexForWallpaper: State<Int>
) {

    @Composable
    fun RowScope.Content() {
        // Dark mode always paints black. Otherwise the stored theme string goes to
        // Color.parseColor, which throws IllegalArgumentException on text it cannot parse, so the
        // saved theme value must be a colour string such as a #RRGGBB hex.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = ComposeColor(if (isDark) { Color.parseColor("#000000") } else { Color.parseColor(sharedHelper.getString(mainActivity, theme)) }))
        ) {
            // The back arrow pops navigation without a ripple, because the shared
            // interactionSource is paired with a null indication.
            Icon(
                imageVector = Icons.Default.KeyboardArrowLeft,
                "",
                modifier = Modifier
                    .size(iconfortopbar.dp)
                    .align(Alignment.CenterStart)
                    .clickable(
                        interactionSource = interactionSource, indication = null,
                        onClick = {
                            navController.navigateBack()
                        }
                    ),
                tint = ComposeColor.White
            )
            // The title is aligned to the centre of the whole box, so it stays centred whether or
            // not the info icon is present.
            Text(
                text = categoryName,
                modifier = Modifier
                    .align(Alignment.Center),
                color = ComposeColor.White,
                fontSize = fontsizefortoppar.nonScaledSp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular)),
            )
            // The info icon appears only when ifImageShow is true, the list is non-empty and the
            // current entry's image_id is not "ad". An out-of-range index falls back to entry 0
            // for this check: with 3 items and index 5, item 0 decides whether the icon shows.
            if (ifImageShow.value && (imageList.isNotEmpty() && imageList[if (imageList.size > indexForWallpaper.value) indexForWallpaper.value else 0].image_id != "ad")
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_baseline_info_24),
                    "",
                    modifier = Modifier
                        .size(iconfortopbar.dp)
                        .padding(5.dp)
                        .align(Alignment.CenterEnd)
                        .clickable(
                            interactionSource = interactionSource, indication = null,
                            onClick = {
                                if (imageList.isNotEmpty() && indexForWallpaper.value < imageList.size) {
                                    // The sheet is toggled only when the list is non-empty and the
                                    // index lies inside it. The toggle is launched in
                                    // coroutineScope because hide and show suspend until their
                                    // animation finishes.
                                    coroutineScope.launch {
                                        // isVisible is read when the coroutine starts, so each tap
                                        // flips the sheet relative to its state at that moment.
                                        if (sheetState.isVisible) {
                                            sheetState.hide()
                                        } else {
                                            sheetState.show()
                                        }
                                    }
                                }
                            }
                        ),
                    tint = ComposeColor.White
                )
            }
        }
    }
}
