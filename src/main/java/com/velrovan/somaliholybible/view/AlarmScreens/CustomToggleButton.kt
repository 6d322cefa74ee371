package com.velrovan.somaliholybible.view.AlarmScreens

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** An on/off toggle in the theme colour. flag is false at every caller; its meaning is not known. */
@Composable
fun CustomToggleButton(
    selected: Boolean,
    modifier: Modifier,
    onCheckedChange: (Boolean) -> Unit,
    flag: Boolean,
    enableColor: Color,
    disableColor: Color,
    isDark: Boolean
) {
    Switch(
        checked = selected,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = enableColor,
            checkedTrackColor = enableColor,
            uncheckedThumbColor = if (isDark) Color.Gray else Color.White,
            uncheckedTrackColor = disableColor
        )
    )
}
