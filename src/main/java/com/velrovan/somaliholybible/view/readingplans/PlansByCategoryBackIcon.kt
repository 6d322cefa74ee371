/*
 * Draws a white left-arrow icon for the plans-by-category top bar, sized from utils.iconfortopbar
 * like the other back icons.
 */
package com.velrovan.somaliholybible.view.readingplans

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.somaliholybible.view.utils

@Composable
fun PlansByCategoryBackIcon(){
    // This uses the non-mirrored arrow, so the icon does not flip direction in right-to-left
    // layouts.
    Icon(
        imageVector = Icons.Default.KeyboardArrowLeft,
        contentDescription = "",
        modifier = Modifier.size(utils.iconfortopbar.dp),
        tint = Color.White
    )
}
