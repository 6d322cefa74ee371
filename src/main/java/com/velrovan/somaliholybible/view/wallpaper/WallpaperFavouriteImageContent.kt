/*
 * Loads one favourite wallpaper's image URL with Coil, showing a spinning progress indicator until
 * the image arrives.
 */
package com.velrovan.somaliholybible.view.wallpaper

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import com.velrovan.somaliholybible.Entity.roomEntity.wallpaper_favourite

// Shows the favourite wallpaper at the given position, fitted in landscape and stretched otherwise.
@Composable
internal fun WallpaperFavouriteImageContent(
    items: List<wallpaper_favourite>,
    index: Int,
    isLandscape: Boolean,
) {
    // The index must lie within items, since an out-of-range index or an empty list throws here.
    SubcomposeAsyncImage(
        model = items[index].favourite_imageurl,
        contentDescription = "",
        contentScale = if (isLandscape) {
            // Fit keeps the image's aspect ratio, so bars may remain.
            ContentScale.Fit
        } else {
            // FillBounds fills the whole space and may distort the image.
            ContentScale.FillBounds
        },
        loading = {
            CircularProgressIndicator()
        }
    )
}
