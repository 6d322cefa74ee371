/*
 * Shows the miracleprayerbackgorund drawable as a full image. It takes no modifier, so its size
 * comes from the parent constraints and the drawable itself.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.velrovan.somaliholybible.R

object ThemesixhomeScreenMiracleBackground {
    @Composable
    operator fun invoke() {
        // Crop scales uniformly until the bounds are covered and clips whatever spills past them,
        // so the aspect ratio is kept.
        Image(
            painter = painterResource(id = R.drawable.miracleprayerbackgorund),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
    }
}
