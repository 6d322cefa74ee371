/*
 * Draws the white back arrow for the reading plan description screen, sized from
 * utils.iconfortopbar, and ReadingPlanDescCard places it on a round background.
 */
package com.velrovan.somaliholybible.view.readingplans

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
fun ReadingPlanDescBackIcon(){
    // The AutoMirrored variant flips to point right when the layout direction is right-to-left.
    Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
        contentDescription = "",
        modifier = Modifier.size(utils.iconfortopbar.dp),
        tint = Color.White)
}
