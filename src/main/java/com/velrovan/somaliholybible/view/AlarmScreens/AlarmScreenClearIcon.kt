/*
 * Draws a cross icon at the shared top-bar icon size, tinted white or black from the app theme and
 * the dark flag.
 */
package com.velrovan.somaliholybible.view.AlarmScreens

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.somaliholybible.view.utils

@Composable
internal fun AlarmScreenClearIcon(isDark: Boolean) {
    // Outside theme 8 the tint follows the dark flag: white on dark, black on light.
    Icon(
        Icons.Filled.Clear,
        "",
        modifier = Modifier.size(utils.iconfortopbar.dp),
        // theme 8 always uses a white icon
        if (utils.APPTHEME == 8){Color.White
        } else if (isDark) Color.White else Color.Black)
}
