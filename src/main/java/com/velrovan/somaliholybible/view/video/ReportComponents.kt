/*
 * Two building blocks of a report form: one selectable reason row and a free-text field. Neither
 * keeps state; the caller owns the choice and the text and gets taps and edits back through the
 * callbacks.
 */
package com.velrovan.somaliholybible.view.video

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.velrovan.somaliholybible.view.home.noRippleClickable

/** One report reason to choose. */
@Composable
fun ReportDatas(label: String, selected: Boolean, onClick: () -> Unit, color: Color) {
    // The whole row responds to taps without a ripple and calls the same onClick as the radio
    // button.
    Row(Modifier.fillMaxWidth().noRippleClickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected, onClick, colors = RadioButtonDefaults.colors(selectedColor = color))
        Text(label)
    }
}

/** The free-text reason, shown while "Others" is chosen. */
@Composable
fun CustomReport(visible: Boolean, onValueChange: (String) -> Unit, value: String) {
    // While not visible nothing is composed, but the caller still holds value, so the text comes
    // back when shown again.
    if (visible) OutlinedTextField(value, onValueChange, Modifier.fillMaxWidth(), label = { Text("Tell us more") })
}
