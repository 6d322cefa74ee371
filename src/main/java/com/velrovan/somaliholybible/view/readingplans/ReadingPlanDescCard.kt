/*
 * Wraps the description screen's back arrow in a black card so the arrow sits on a dark round
 * backdrop.
 */
package com.velrovan.somaliholybible.view.readingplans

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ReadingPlanDescCard(){
    Card(
        shape = RoundedCornerShape(50),
        backgroundColor = Color.Black,
        elevation = 0.dp,
        content ={ ReadingPlanDescBackIcon() }
    )
}
