/*
 * Shows one wallpaper from the given list, loaded asynchronously by Coil from that entry's
 * image_url. Nothing is drawn when the list is empty or the index is past its end. While Coil
 * reports Loading, a white spinner centred in a box of fullscreenversesize stands in for the
 * image. Any other state, including an error, renders the subcomposed image content.
 */
package com.velrovan.somaliholybible.view.wallpaper

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.somaliholybible.Entity.gentral_model.nativead_model
import com.velrovan.somaliholybible.view.utils.Companion.fullscreenversesize

internal class WallpaperImageContent(
    private val urlWithAd: ArrayList<nativead_model>,
    private val indexForWallpaper: Int,
    private val isLandscape: Boolean,
) {

    @Composable
    fun Content() {
        // For example, with 4 entries, index 3 loads entry 3 and index 4 draws nothing.
        if (urlWithAd.isNotEmpty() && urlWithAd.size > indexForWallpaper) {
            SubcomposeAsyncImage(model = urlWithAd[if (urlWithAd.size > indexForWallpaper) {
                indexForWallpaper
            } else {
                0
            }
            ].image_url,
                contentDescription = "",
                contentScale = if (isLandscape) {
                    ContentScale.Fit
                } else {
                    ContentScale.FillBounds
                }
            ) {
                if (painter.state is AsyncImagePainter.State.Loading) {
                    Box(modifier = Modifier.size(fullscreenversesize.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = Color.White)
                    }
                } else {
                    SubcomposeAsyncImageContent()
                }
            }
        }
    }
}
