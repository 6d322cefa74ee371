/*
 * Turns the ifImageShow flag into an animated top padding. animate must be called from
 * composition, and each time the flag flips, the returned Dp moves linearly between 0 and 30 dp
 * over 700 ms.
 */
package com.velrovan.somaliholybible.view.wallpaper

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class TopPaddingAnimation(
    private val ifImageShow: State<Boolean>,
) {

    @Composable
    fun animate(): Dp {
        return animateDpAsState(
            targetValue = if (ifImageShow.value) 30.dp else 0.dp,
            animationSpec = tween(durationMillis = 700, easing = LinearEasing)
        ).value
    }
}
