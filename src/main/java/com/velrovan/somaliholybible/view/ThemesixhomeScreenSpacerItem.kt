/*
 * Inserts empty space between lazy list items. A Spacer with no size gets 10dp of padding on each
 * side, which comes out to a 20dp by 20dp gap.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ThemesixhomeScreenSpacerItem {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.padding(10.dp))
    }
}
