/*
 * Holds a MainActivity and, when Content runs inside an AnimatedVisibilityScope, composes
 * ImageQuotesScreenAds with that activity and an empty Modifier; the scope receiver goes unused.
 */
package com.velrovan.somaliholybible.view.wallpaper

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.ImageQuotesScreenAds

internal class AnimatedVerseAdsContent(
    private val mainActivity: MainActivity,
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        ImageQuotesScreenAds(mainActivity = mainActivity, modifier = Modifier)
    }
}
