/*
 * Draws the filled Material right-pointing arrow as a composable icon; the null contentDescription
 * keeps accessibility services from announcing it.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable

object ThemesixhomeScreenArrowIcon {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.KeyboardArrowRight,
            contentDescription = null
        )
    }
}
