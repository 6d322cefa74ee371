package com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.getNonScaledSp
import com.velrovan.somaliholybible.view.utils

// Shared button labels of the test screen
object TestScreenLabels {

    /**
     * The caption is a literal rather than a string resource, so it stays in English whatever the
     * app language.
     */
    internal val backToHomeLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Back to home",
            color = Color.Black,
            fontSize = getNonScaledSp(utils.text_size_18),
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }

    /**
     * Unlike backToHomeLabel, this label comes from resources and is white, so the two buttons differ in
     * both text source and colour.
     */
    internal val backToLevelsLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.back_levels),
            color = Color.White,
            fontSize = getNonScaledSp(utils.text_size_18),
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
}
