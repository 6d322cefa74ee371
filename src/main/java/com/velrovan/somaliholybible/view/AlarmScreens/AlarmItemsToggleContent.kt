/*
 * Draws a toggle button pinned centre-right in an enclosing Box, forwarding the selection state,
 * callback and colours, with a grey shade picked by the dark flag.
 */
package com.velrovan.somaliholybible.view.AlarmScreens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedVisibilityScope.AlarmItemsToggleContent(
    selected: Boolean, boxScope: BoxScope, onUpdate: (Boolean) -> Unit, enableColor: Color, isDark: Boolean
) {
    // align exists only inside BoxScope, so the passed scope supplies it here.
    CustomToggleButton(
        selected,
        with(boxScope) { Modifier.align(Alignment.CenterEnd) }.padding(5.dp),
        onUpdate,
        false,
        enableColor,
        if (isDark) Color.Gray else Color.LightGray, isDark =isDark
    )
}
