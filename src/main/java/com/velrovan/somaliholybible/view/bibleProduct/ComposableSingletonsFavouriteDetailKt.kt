/*
 * Holds three white Compose content lambdas (a left arrow icon, a bold "Buy Now" label and a right
 * arrow icon) as vals of one object, so each is built once when the object initializes and the
 * same instance is handed out on every use.
 */
package com.velrovan.somaliholybible.view.bibleProduct

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.velrovan.somaliholybible.getNonScaledSp
import com.velrovan.somaliholybible.view.utils

object ComposableSingletonsFavouriteDetailKt {
/**
 * Has no receiver, so it fits any plain composable slot, unlike the label below.
 */
internal val previousIcon: @Composable (() -> Unit) = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, "", tint = Color.White) }

/**
 * The RowScope receiver matches the content slot type of Material buttons, so this label can only
 * be invoked inside a Row-scoped slot.
 */
internal val buyNowLabel: @Composable (RowScope.() -> Unit) = { Text("Buy Now",
color = Color.White, fontSize = utils.size12to17.getNonScaledSp(),
fontWeight = FontWeight.Bold) }

internal val nextIcon: @Composable (() -> Unit) = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, "", tint = Color.White) }
}
