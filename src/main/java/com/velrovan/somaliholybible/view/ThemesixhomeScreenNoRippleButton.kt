/*
 * Puts ThemesixhomeScreenArrowIcon inside NoRippleEffectIconButton and passes an empty lambda as
 * the click handler, so this composable reacts to no tap itself.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.runtime.Composable
import com.velrovan.somaliholybible.view.commonComponent.NoRippleEffectIconButton

object ThemesixhomeScreenNoRippleButton {
    @Composable
    operator fun invoke() {
        NoRippleEffectIconButton(onClick = {},
            content = {
                ThemesixhomeScreenArrowIcon()
            })
    }
}
