/*
 * Gives the home screen a set of actions for the verses the user has selected. The selection is a
 * MutableState list of verse numbers, and toggleVerse computes its next value. VerseActionBar
 * narrows the chapter's verses to that list on each recomposition. Each action writes records
 * through the highlight, bookmark or note view model, copies or shares text built by
 * selectedVersesText, or opens the compare or comments screen. Most actions finish by emptying the
 * selection.
 */
package com.velrovan.somaliholybible.view.home

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Entity.roomEntity.bookmark
import com.velrovan.somaliholybible.Entity.roomEntity.note
import com.velrovan.somaliholybible.Entity.roomEntity.verse
import com.velrovan.somaliholybible.Entity.roomEntity.versecolor
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.view.versecompare.compareVerse
import com.velrovan.somaliholybible.viewModel.Bookmark_viewModel
import com.velrovan.somaliholybible.viewModel.Note_viewModel
import com.velrovan.somaliholybible.viewModel.verseColorSaver_viewModel

/** The highlight colours a selected verse can be given, by name. */
val highlightColors = listOf("Yellow" to "#FFF59D", "Green" to "#A5D6A7", "Blue" to "#90CAF9", "Pink" to "#F48FB1")

/** Selecting a verse already selected unselects it. */
fun toggleVerse(selected: List<Int>, verseNum: Int): List<Int> =
    if (verseNum in selected) selected - verseNum else selected + verseNum

/** The selected verses as text: "Title chapter:v1,v2" then one line per verse. */
fun selectedVersesText(title: String, chapter: Int, verses: List<verse>): String =
    "$title $chapter:" + verses.joinToString(",") { "${it.verse_num}" } + "\n" +
        verses.joinToString("\n") { "${it.verse_num} ${it.text}" }

/** The action bar of the selected verses: highlight colours, bookmark, note, copy, share, compare and comments. */
@Composable
fun VerseActionBar(
    mainActivity: MainActivity, navController: NavHostController, title: String, chapter: Int, verses: List<verse>,
    selected: MutableState<List<Int>>, bookmarkModel: Bookmark_viewModel, noteModel: Note_viewModel,
    colorModel: verseColorSaver_viewModel, themeColor: Color
) {
    // This is read during composition because the Copy click handler runs outside composition and
    // cannot read CompositionLocals.
    val clipboard = LocalClipboardManager.current
    // It is remembered so the dialog stays open across recompositions until Cancel, a dismiss or a
    // successful save sets it to false.
    val noteDialog = remember { mutableStateOf(false) }
    // Keeps the order of verses, not the order of taps, and drops numbers with no matching verse;
    // selected [5, 2] yields verse 2, then verse 5.
    val picked = verses.filter { it.verse_num in selected.value }
    // Empties the selection and shows a toast. Share clears the selection without a toast, and
    // Note, Compare and Comments leave it unchanged when tapped.
    val done: (String) -> Unit = { message ->
        selected.value = listOf()
        utils.ToastMessage(mainActivity, message)
    }
    Column(Modifier.fillMaxWidth().background(Color(0xFFEEEEEE)).padding(4.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // Each swatch is an empty Text drawn as a 32 dp circle, so only the accessibility
            // description carries its colour name.
            highlightColors.forEach { (name, hex) ->
                Text("", Modifier.size(32.dp).background(Color(android.graphics.Color.parseColor(hex)), CircleShape)
                    .semantics { contentDescription = name }
                    .clickable {
                        // Adds one highlight record for each picked verse in a single call, and
                        // stores the hex string itself as the colour.
                        colorModel.add(picked.map { versecolor(it.book_num, it.chapter_num, it.verse_num, title, it.text, hex) })
                        done("Highlighted")
                    })
            }
            // Matches stored highlights on book, chapter and verse number only, so it removes a
            // picked verse's highlight whatever its colour.
            TextButton(onClick = {
                colorModel.items.value.filter { c -> picked.any { it.book_num == c.book_num && it.chapter_num == c.chapter_num && it.verse_num == c.verse_num } }
                    .forEach { colorModel.delete(it) }
                done("Highlight removed")
            }) { Text("Clear", color = themeColor) }
        }
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
            TextButton(onClick = {
                bookmarkModel.add(picked.map { bookmark(it.book_num, it.chapter_num, it.verse_num, title, it.text) })
                done("Bookmarked")
            }) { Text("Bookmark", color = themeColor) }
            // Only opens the dialog; the dialog's confirm button saves the note.
            TextButton(onClick = { noteDialog.value = true }) { Text("Note", color = themeColor) }
            // For title "John", chapter 3 and verses 16 and 17, the copied text is "John 3:16,17"
            // followed by one line per verse that starts "16 ".
            TextButton(onClick = {
                clipboard.setText(AnnotatedString(selectedVersesText(title, chapter, picked)))
                done("Copied")
            }) { Text("Copy", color = themeColor) }
            // Shares the same text as Copy through the system chooser, which is given no title.
            TextButton(onClick = {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, selectedVersesText(title, chapter, picked))
                mainActivity.startActivity(Intent.createChooser(send, null))
                selected.value = listOf()
            }) { Text("Share", color = themeColor) }
            // Uses only the first picked verse, paired with a label such as "John 3:16".
            // compareVerse is set before navigating so the compare screen can read it.
            TextButton(onClick = {
                compareVerse.value = picked.first().let { it to "$title $chapter:${it.verse_num}" }
                navController.navigate(Screen.versecompare.route)
            }) { Text("Compare", color = themeColor) }
            // Appends the first picked verse's book, chapter and verse numbers as route segments,
            // for example "/43/3/16".
            TextButton(onClick = {
                val first = picked.first()
                navController.navigate(Screen.commentview.route + "/${first.book_num}/${first.chapter_num}/${first.verse_num}")
            }) { Text("Comments", color = themeColor) }
        }
    }
    if (noteDialog.value) {
        // This is remembered inside the if, so the field starts empty each time the dialog opens
        // again.
        val text = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { noteDialog.value = false },
            title = { Text("Note") },
            text = { TextField(text.value, { text.value = it }, placeholder = { Text("Write a note") }) },
            confirmButton = {
                TextButton(onClick = {
                    if (text.value.isNotBlank()) {
                        // Saves the same note text against each picked verse; blank text saves
                        // nothing and leaves the dialog open.
                        noteModel.add(picked.map { note(it.book_num, it.chapter_num, it.verse_num, title, it.text, text.value) })
                        noteDialog.value = false
                        done("Note saved")
                    }
                }) { Text("Save") }
            },
            dismissButton = { TextButton(onClick = { noteDialog.value = false }) { Text("Cancel") } }
        )
    }
}
