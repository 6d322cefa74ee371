/*
 * Makes an element react to taps without drawing a ripple or any other press indication.
 */
package com.velrovan.somaliholybible.view.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.runtime.remember

/** clickable without the ripple. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // Remember keeps one interaction source for each composition, so it survives recomposition.
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}
