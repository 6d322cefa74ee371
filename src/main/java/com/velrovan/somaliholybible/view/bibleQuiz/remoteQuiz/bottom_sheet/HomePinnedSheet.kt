/*
 * Draws the home screen's bottom sheet of pinned questions as a single-choice list. The caller
 * turns each pin into a PinnedEntry that carries its own navigation. The sheet therefore tracks
 * only which entry is selected and whether the reset confirmation is open. Apply and a confirmed
 * Reset both end by calling onClose to hide the sheet.
 */
package com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.bottom_sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/** A pinned question as the sheet lists it; open shows it in its own screen. */
class PinnedEntry(val heading: String, val question: String, val open: () -> Unit)

/**
 * The quiz home's pinned questions: Apply opens the chosen one; Reset, once confirmed with OK,
 * unpins them all.
 */
@Composable
fun HomePinnedSheet(entries: List<PinnedEntry>, themeColor: Color, onReset: () -> Unit, onClose: () -> Unit) {
    /**
     * Starts on the first entry and restarts whenever a different entries list arrives.
     * PinnedEntry is a plain class, so entries compare by identity and a list the caller rebuilds
     * counts as new. With no entries, selected is null.
     */
    var selected by remember(entries) { mutableStateOf(entries.firstOrNull()) }
    var confirmReset by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().padding(15.dp)) {
        Text("Pinned questions", fontWeight = FontWeight.Bold)
        if (entries.isEmpty()) Text("No pinned questions", Modifier.padding(vertical = 10.dp), color = Color.Gray)
        entries.forEach { entry ->
            Row(Modifier.fillMaxWidth().clickable { selected = entry }, verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = selected == entry, onClick = { selected = entry })
                Column {
                    Text(entry.heading, fontWeight = FontWeight.Bold)
                    // Long questions are cut to one line with an ellipsis, so each row keeps one
                    // line of question text.
                    Text(entry.question, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(top = 10.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            TextButton(onClick = { confirmReset = true }, content = HomePinnedSheetLabels.resetLabel)
            // Hides the sheet, then opens the selected entry. With nothing selected it only
            // closes.
            Button(
                onClick = { onClose(); selected?.open?.invoke() },
                colors = ButtonDefaults.buttonColors(themeColor),
                content = HomePinnedSheetLabels.applyLabel
            )
        }
    }
    /**
     * OK first clears the flag, then runs onReset and hides the sheet. Cancel or a tap outside
     * only closes this dialog.
     */
    if (confirmReset) {
        AlertDialog(
            onDismissRequest = { confirmReset = false },
            text = { Text("Unpin all pinned questions?") },
            dismissButton = { TextButton(onClick = { confirmReset = false }, content = HomePinnedSheetLabels.cancelLabel) },
            confirmButton = {
                Button(
                    onClick = { confirmReset = false; onReset(); onClose() },
                    colors = ButtonDefaults.buttonColors(themeColor),
                    content = HomePinnedSheetLabels.okLabel
                )
            }
        )
    }
}
