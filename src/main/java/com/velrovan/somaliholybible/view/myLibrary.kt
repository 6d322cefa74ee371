/*
 * Shows the reader's saved items in five tabs, and each item can be opened or deleted. Bookmarks,
 * notes and highlights come from activity-scoped view models; saved verses and churches come from
 * Room DAO flows. Every tab but the last draws LibraryRow, which opens the verse through
 * readerRoute. A church tap stores the church on the shared nearby-church view model before
 * navigating, because the detail screen reads it from there.
 */
package com.velrovan.somaliholybible.view

import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.viewModel.Bookmark_viewModel
import com.velrovan.somaliholybible.viewModel.Note_viewModel
import com.velrovan.somaliholybible.viewModel.verseColorSaver_viewModel
import com.velrovan.somaliholybible.viewModel.nearbychurch_viewModel

/** The reader's route at a verse (book_num from 0). */
fun readerRoute(book: Int, chapter: Int, verse: Int) = Screen.home.route + "?counter=$book&chap=$chapter&versecount=$verse"

/** My library: tabs of the saved bookmarks, notes, highlights, saved verses and churches ([tabIndex] picks the first shown, "null" = 0);
 *  a row opens its verse in the reader, its bin deletes it. */
@Composable
fun myLibrary(mainActivity: MainActivity, navController: NavHostController, tabIndex: String) {
    val provider = ViewModelProvider(mainActivity)
    // collectAsState without an initial value works only on a StateFlow, so these view models
    // expose their lists as state flows that hold a current value.
    val bookmarks by provider[Bookmark_viewModel::class.java].items.collectAsState()
    val notes by provider[Note_viewModel::class.java].items.collectAsState()
    val colors by provider[verseColorSaver_viewModel::class.java].items.collectAsState()
    val savedVerses = remember { AppDatabase.getDatabase(mainActivity).savedVerseDao() }
    // The flow is remembered so recompositions keep collecting the same query instead of starting
    // a new one; the empty list is shown until Room's first emission.
    val saved by remember { savedVerses.all() }.collectAsState(emptyList())
    val churches by remember { AppDatabase.getDatabase(mainActivity).savedChurchDao().all() }.collectAsState(emptyList())
    val scope = rememberCoroutineScope()
    // The route argument picks the starting tab: "2" opens Highlights, and "null" or any
    // non-number gives 0. remember keeps it only while this composition lives.
    val tab = remember { mutableIntStateOf(tabIndex.toIntOrNull() ?: 0) }
    SettingsPage("My library", navController) {
        TabRow(tab.intValue, backgroundColor = Color.Transparent) {
            listOf("Bookmarks", "Notes", "Highlights", "Saved", "Churches").forEachIndexed { i, name ->
                Tab(tab.intValue == i, { tab.intValue = i }, text = { Text(name) })
            }
        }
        when (tab.intValue) {
            0 -> bookmarks.forEach {
                LibraryRow(navController, it.book_num, it.chapter_num, it.verse_num, it.title, it.text, null) { provider[Bookmark_viewModel::class.java].delete(it) }
            }
            1 -> notes.forEach {
                LibraryRow(navController, it.book_num, it.chapter_num, it.verse_num, it.title, it.text, it.note) { provider[Note_viewModel::class.java].delete(it) }
            }
            // Each highlight's stored colour string is parsed with parseColor and painted behind
            // its verse text.
            2 -> colors.forEach {
                LibraryRow(navController, it.book_num, it.chapter_num, it.verse_num, it.title, it.text, null,
                    Color(android.graphics.Color.parseColor(it.color))) { provider[verseColorSaver_viewModel::class.java].delete(it) }
            }
            3 -> saved.forEach {
                // Saved verses are deleted through the DAO inside this page's coroutine scope, not
                // through a view model.
                LibraryRow(navController, it.book_num, it.chapter_num, it.verse_num, it.bookname, it.text, null) { scope.launch { savedVerses.delete(it) } }
            }
            else -> churches.forEach { church ->
                Text(church.name, Modifier.fillMaxWidth().clickable {
                    // Must be set before navigating, because the my-library church page reads
                    // selectedSaved from this same activity-scoped view model.
                    provider[nearbychurch_viewModel::class.java].selectedSaved = church
                    navController.navigate(Screen.nearbychurchfrommylib.route)
                }.padding(vertical = 12.dp), fontWeight = FontWeight.Bold)
                Divider()
            }
        }
        // The five lists are in tab order, and coerceIn keeps the lookup within them, so an index
        // above 4 checks churches, which matches the else branch.
        if (listOf(bookmarks, notes, colors, saved, churches)[tab.intValue.coerceIn(0, 4)].isEmpty()) {
            Text("Nothing saved yet", Modifier.padding(16.dp), color = Color.Gray)
        }
    }
}

@Composable
private fun LibraryRow(
    navController: NavHostController, book: Int, chapter: Int, verse: Int, title: String, text: String, note: String?,
    color: Color = Color.Transparent, onDelete: () -> Unit
) {
    // The whole row opens the verse; the delete button consumes its own tap, so deleting does not
    // also navigate.
    Row(Modifier.fillMaxWidth().clickable { navController.navigate(readerRoute(book, chapter, verse)) }.padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text("$title $chapter:$verse", fontWeight = FontWeight.Bold)
            // Only highlights pass a colour; the transparent default leaves other verses unmarked.
            Text(text, Modifier.padding(top = 4.dp).background(color))
            if (note != null) Text(note, Modifier.padding(top = 4.dp), color = Color.Gray)
        }
        IconButton(onDelete) { Icon(Icons.Filled.Delete, "Delete") }
    }
    Divider()
}
