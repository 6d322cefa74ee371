/*
 * Holds four composable label lambdas, each drawing one Text in the regular font, so callers can
 * pass them wherever a RowScope content slot is expected.
 */
package com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.bottom_sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.getNonScaledSp
import com.velrovan.somaliholybible.view.utils

object HomePinnedSheetLabels {

    /**
     * The text is a fixed English string rather than a string resource, and it uses the default
     * text color.
     */
    internal val cancelLabel: @Composable RowScope.() -> Unit = {
        Text("Cancel", fontFamily = FontFamily(Font(R.font.regular)))
    }

    /**
     * Like cancel, the text is fixed, and white text needs a dark background from the caller to
     * stay visible.
     */
    internal val okLabel: @Composable RowScope.() -> Unit = {
        val fontFamily = FontFamily(Font(R.font.regular))
        Text("OK", color = Color.White, fontFamily = fontFamily)
    }

    /**
     * Size comes from getNonScaledSp with the same constant as apply, so the two bold labels
     * match; the gray hex string is parsed on each recomposition.
     */
    internal val resetLabel: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.reset)
        val fontSize = getNonScaledSp(utils.text_size_16)
        val fontFamily = FontFamily(Font(R.font.regular))
        Text(
            text,
            color = Color(android.graphics.Color.parseColor("#808080")),
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        )
    }

    /**
     * Same styling as reset except the color, which is white.
     */
    internal val applyLabel: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.apply)
        val fontFamily = FontFamily(Font(R.font.regular))
        Text(
            text = text,
            color = Color.White,
            fontSize = getNonScaledSp(utils.text_size_16),
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        )
    }
}
