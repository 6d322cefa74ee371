/*
 * Renders the n_newtestament drawable as a decorative image with no accessibility description.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.velrovan.somaliholybible.R

object ThemesixhomeScreenNewTestamentImage {
    @Composable
    operator fun invoke() {
        // With FillBounds, a 2:1 drawable placed in square bounds gets squeezed horizontally
        // rather than cropped or letterboxed.
        Image(
            painter = painterResource(id = R.drawable.n_newtestament),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
    }
}
