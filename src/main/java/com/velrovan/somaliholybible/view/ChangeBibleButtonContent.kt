/*
 * Draws the fixed text "Change" in the given color, with its font size taken from
 * getNonScaledSp(size12to17), inside the calling Row.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.velrovan.somaliholybible.getNonScaledSp

/**
 * Renders the "Change" label inside the Change Bible button.
 */
@Composable
internal fun RowScope.ChangeBibleButtonContent(
    size12to17: Int,
    theme: Color
) {
    // The RowScope receiver is not used in the body, so the enclosing Row decides where the Text
    // goes.
    Text(
        text = "Change",
        color = theme,
        fontSize = getNonScaledSp(size12to17)
    )
}
