package com.velrovan.somaliholybible.view.subscription

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/** A line of text in the app's text style. */
@Composable
fun SharedTextComponent(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    style: TextStyle = TextStyle.Default
) {
    Text(text, modifier, fontSize = fontSize, fontWeight = fontWeight, style = style)
}
