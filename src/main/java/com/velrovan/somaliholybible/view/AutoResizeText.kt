/*
 * Fits text by feeding each layout result back into a font-size state. A layout that overflows
 * lowers the size, which recomposes and lays the text out again.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.velrovan.somaliholybible.view.home.FontSizeRange

/** Text that starts at the range's largest size and shrinks, one sp at a time, until it fits or reaches the smallest. */
@Composable
fun AutoResizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    textAlign: TextAlign,
    overflow: TextOverflow,
    maxLines: Int,
    color: Color,
    fontWeight: FontWeight,
    modifier: Modifier
) {
    // Keyed on text, so new text starts again from the range's largest size.
    var fontSize by remember(text) { mutableStateOf(fontSizeRange.max) }
    // Example with a 12 to 20 sp range: 20 overflows, so the size drops to 19, then 18, and so on.
    // At 12 the check 11 >= 12 fails, so the text stays at 12 even if it still overflows.
    Text(
        text, modifier, color = color, fontSize = fontSize, fontWeight = fontWeight, textAlign = textAlign,
        overflow = overflow, maxLines = maxLines,
        onTextLayout = {
            if (it.hasVisualOverflow && fontSize.value - 1 >= fontSizeRange.min.value) fontSize = (fontSize.value - 1).sp
        }
    )
}
