/*
 * A composable item lambda for lazy lists that ignores its scope and index and draws one
 * RelatedVideoShimmer placeholder in the theme color it was given.
 */
package com.velrovan.somaliholybible.view.chapterwise_video

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class RelatedVideoShimmerA(private val themeColor: Color) : @Composable LazyItemScope.(index: Int) -> Unit {
        @Composable
        override fun invoke(item: LazyItemScope, index: Int) {
            RelatedVideoShimmer(themeColor = themeColor)
        }
    }
