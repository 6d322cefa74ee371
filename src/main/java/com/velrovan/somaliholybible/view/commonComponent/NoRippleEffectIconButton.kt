/*
 * Makes any content clickable inside a centred Box, with the press ripple suppressed.
 */
package com.velrovan.somaliholybible.view.commonComponent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** An icon button that shows no ripple when pressed. */
@Composable
fun NoRippleEffectIconButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // A null indication drops the ripple, and the interaction source is remembered so the same one
    // survives recompositions.
    Box(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
        ),
        contentAlignment = Alignment.Center
    ) { content() }
}
