/*
 * Keeps composable lambdas that each draw one styled Text label inside a RowScope, for use as
 * button or menu item content. Being vals of an object, every lambda is built once, and the same
 * instance is passed on each recomposition. Each one resolves its string resource and the regular
 * font when composed, and gets its text size from getNonScaledSp applied to a utils dimension.
 */
package com.velrovan.somaliholybible.view.Popularverse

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

/**
 * Static composable lambdas (button and menu item labels) used by the popular verse screen.
 */
internal object PopularverseLabels {
    /**
     * The read, save and share labels all use utils.size15 and differ only in string resource and
     * ARGB colour.
     */
    internal val readLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.label_read),
            color = Color(0xFF2196F5),
            fontSize = getNonScaledSp(utils.size15),
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
     internal val saveLabel : @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.save),
            color = Color(0xFF419B41),
            fontSize = getNonScaledSp(utils.size15),
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
     internal val shareLabel : @Composable RowScope.() -> Unit ={
        Text(
            text = stringResource(id = R.string.label_share),
            color = Color(0xFFEA7041),
            fontSize = getNonScaledSp(utils.size15),
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
     /**
      * Share-as-text and share-as-image use black at the smaller utils.size14, which sets them
      * apart from the three action labels.
      */
     internal val shareAsTextLabel : @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.share_as_text),
            color = Color.Black,
            fontSize = getNonScaledSp(utils.size14),
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
     internal val shareAsImageLabel : @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.share_as_image),
            color = Color.Black,
            fontSize = getNonScaledSp(utils.size14),
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
}
