/*
 * Renders the themesixmiracle_prayer drawable as a decorative image with no accessibility
 * description.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.velrovan.somaliholybible.R

object ThemesixhomeScreenMiracleImage {
    @Composable
    operator fun invoke() {
        // FillBounds stretches width and height independently to the bounds, so a bounds shape
        // differing from the drawable distorts it.
        Image(
            painter = painterResource(id = R.drawable.themesixmiracle_prayer),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
    }
}
