/*
 * TestScreen shows this confirmation before a test ends. The Yes button takes the quiz theme
 * colour: black in dark mode, otherwise parsed from the hex text the caller reads from the
 * preferences.
 */
package com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Asks before a quiz is ended: Yes confirms, Cancel (or a tap outside) dismisses. */
@Composable
fun TestEndAlert(isDark: Boolean, themeHex: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Dismissing does nothing by itself. TestScreen's onDismiss only hides the dialog, so the test
    // and its timer keep running.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("End Quiz") },
        text = { Text("Do you want to end the quiz?") },
        confirmButton = {
            Button(
                onClick = onConfirm,
                colors = ButtonDefaults.buttonColors(if (isDark) Color.Black else Color(android.graphics.Color.parseColor(themeHex))),
                content = TestEndAlertLabels.yesLabel
            )
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel", color = Color.Gray) } }
    )
}
