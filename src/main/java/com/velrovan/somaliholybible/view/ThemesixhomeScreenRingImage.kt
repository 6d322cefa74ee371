/*
 * Shows the menuscreenring drawable stretched to its bounds, with no accessibility description.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.velrovan.somaliholybible.R

object ThemesixhomeScreenRingImage {
    @Composable
    operator fun invoke() {
        // The bare Modifier adds no size, padding or other behaviour, so layout depends entirely
        // on the parent and the drawable's intrinsic size.
        Image(
            painter = painterResource(R.drawable.menuscreenring),
            contentDescription = null,
            modifier = Modifier,
            contentScale = ContentScale.FillBounds
        )
    }
}
