/*
 * Draws a left-arrow icon at the shared top-bar icon size, tinted white or black from the app
 * theme and the dark flag.
 */
package com.velrovan.somaliholybible.view.AlarmScreens

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.somaliholybible.view.utils

@Composable
internal fun AlarmScreenBackIcon(isDark: Boolean) {
    // The auto-mirrored arrow flips to point right in right-to-left layouts, and the trailing
    // colour is passed positionally as the tint.
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowLeft,
        "",
        modifier = Modifier.size(utils.iconfortopbar.dp),
        // theme 8 always uses a white icon
        if (utils.APPTHEME == 8){
            Color.White
        } else if (isDark) Color.White else Color.Black
    )
}
