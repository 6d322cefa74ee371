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

// Button label of the end-test alert
object TestEndAlertLabels {

    /**
     * This uses the same white, text_size_18, regular-font styling as the test screen's backToLevelsLabel,
     * so a style change there should be mirrored here.
     */
    internal val yesLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.yes),
            color = Color.White,
            fontSize = getNonScaledSp(utils.text_size_18),
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
}
