/*
 * Draws the more drawable as a white icon turned a quarter turn, with no accessibility
 * description.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.somaliholybible.R

object ThemesixhomeScreenRotatedMoreIcon {
    @Composable
    operator fun invoke() {
        // The rotation turns only the drawing around its centre, while the measured layout box
        // stays unrotated. The white tint recolours the drawable's pixels to a single colour.
        Icon(
            painter = painterResource(id = R.drawable.more),
            contentDescription = null,
            modifier = Modifier
                .rotate(90f), // Rotate the icon by 90 degrees
            tint = Color.White
        )
    }
}
