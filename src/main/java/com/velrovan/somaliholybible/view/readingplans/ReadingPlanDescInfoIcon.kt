/*
 * Draws a white filled info icon with no size modifier, so it keeps the Icon default size.
 */
package com.velrovan.somaliholybible.view.readingplans

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun ReadingPlanDescInfoIcon(){
    Icon(imageVector = Icons.Default.Info,
        contentDescription = "",
        tint = Color.White)
}
