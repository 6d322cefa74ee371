package com.velrovan.somaliholybible.view.AlarmScreens

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/** An on/off switch: a rounded track in [checkedColor] or [uncheckedColor] with a sliding knob. */
@Composable
fun CustomToggleButton(
    selected: Boolean,
    modifier: Modifier,
    onCheckedChange: (Boolean) -> Unit,
    disabled: Boolean,
    checkedColor: Color,
    uncheckedColor: Color,
    isdark: Boolean
) {
    val knob by animateDpAsState(if (selected) 20.dp else 0.dp, label = "knob")
    Box(
        modifier
            .size(44.dp, 24.dp)
            .background(if (selected) checkedColor else uncheckedColor, RoundedCornerShape(12.dp))
            .toggleable(selected, enabled = !disabled, role = Role.Switch, onValueChange = onCheckedChange)
    ) {
        Box(
            Modifier.offset(x = knob).padding(2.dp).size(20.dp)
                .background(if (isdark) Color.DarkGray else Color.White, CircleShape)
        )
    }
}
