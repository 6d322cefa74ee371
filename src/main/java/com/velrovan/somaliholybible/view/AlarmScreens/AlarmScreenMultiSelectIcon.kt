/*
 * Draws the multi-select drawable as a top-bar-sized icon, recoloured white or black from the app
 * theme and the dark flag.
 */
package com.velrovan.somaliholybible.view.AlarmScreens

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.view.utils

@Composable
internal fun AlarmScreenMultiSelectIcon(isDark: Boolean) {
    // Icon applies the tint over the drawable's own colours, so the resource shows as a
    // single-colour shape.
    Icon(
        painterResource(R.drawable.mutipleselect_alarm),
        "",
        modifier = Modifier.size(utils.iconfortopbar.dp),
        // theme 8 always uses a white icon
        if (utils.APPTHEME == 8){
            Color.White
        } else if (isDark) Color.White else Color.Black
    )
}
