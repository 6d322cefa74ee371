/*
 * Keeps a left arrow icon, a bold white "Buy Now" label and a right arrow icon as single
 * composable lambda instances in an object, created on first access to the object and reused by
 * every caller.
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

object ComposableSingletonsProductDetailsKt {
internal val previousIcon: @Composable (() -> Unit) = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, "", tint = Color.White) }

/**
 * Needs a RowScope receiver, the slot type a Material Button content block takes, so it is called
 * from inside such a row.
 */
internal val buyNowLabel: @Composable (RowScope.() -> Unit) = { Text("Buy Now",
color = Color.White, fontSize = utils.size12to17.getNonScaledSp(),
fontWeight = FontWeight.Bold) }

/**
 * Like previousIcon, this is a receiver-less lambda tinted white.
 */
internal val nextIcon: @Composable (() -> Unit) = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, "", tint = Color.White) }
}
