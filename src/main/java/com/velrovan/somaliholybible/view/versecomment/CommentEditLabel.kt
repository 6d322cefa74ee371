/*
 * Supplies Compose content for an edit label: a black icon from R.drawable.editpen, then the word
 * "Edit" in the regular font.
 */
package com.velrovan.somaliholybible.view.versecomment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.getNonScaledSp
import com.velrovan.somaliholybible.view.utils

/**
 * The RowScope receiver means it can only run inside a Row-scoped slot, which places the icon and
 * text side by side. The icon is utils.size18 dp with an empty contentDescription. The text sits 5
 * dp after it, sized by getNonScaledSp(utils.size14).
 */
val commentEditLabel: @Composable (RowScope.() -> Unit) = {
    Icon(
        painter = painterResource(id = R.drawable.editpen),
        contentDescription = "",
        modifier = Modifier.size(utils.size18.dp),
        tint = Color.Black,
    )
    val family = FontFamily(Font(R.font.regular))
    Text(
        text = "Edit",
        modifier = Modifier.padding(start = 5.dp),
        color = Color.Black,
        fontSize = getNonScaledSp(utils.size14),
        fontFamily = family,
    )
}
