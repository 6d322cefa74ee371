/*
 * Holds reusable composable lambdas for the sub group screen: one draws nothing, the other draws
 * the ok string in white regular font without setting fontSize, unlike the other label objects.
 */
package com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.somaliholybible.R

// Shared composable lambdas of the sub group screen
object SubGroupScreenLabels {

    /**
     * The empty body emits no UI, so any slot given this lambda stays blank.
     */
    internal val emptyTitle: @Composable () -> Unit = {
    }

    // Label of the "ok" button
    internal val okLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ok),
            color = Color.White,
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
}
