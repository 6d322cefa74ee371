/*
 * Searches the verse text. The Search button launches a coroutine that first loads a map from book
 * number to title (only while the map is empty), then runs searchVerses through the verse DAO and
 * stores the hits. Each hit is listed with its book title, chapter:verse and text, and a tap opens
 * it in the reader. hits stays null until the first search, which separates "not searched yet"
 * from "nothing found".
 */
package com.velrovan.somaliholybible.view.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.verse
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.readerRoute
import kotlinx.coroutines.launch

/** The verses whose text contains [query] (ignoring case); a blank query finds nothing. */
suspend fun searchVerses(mainActivity: MainActivity, query: String): List<verse> =
    if (query.isBlank()) listOf() else AppDatabase.getDatabase(mainActivity).verseToolsDao().search(query.trim())

/** Search the Bible: the verses that contain the words typed; a hit opens in the reader. */
@Composable
fun theme_Five_search(mainActivity: MainActivity, navController: NavHostController) {
    val query = remember { mutableStateOf("") }
    val hits = remember { mutableStateOf<List<verse>?>(null) }
    // The scope is tied to this composition, so a running search is cancelled when the screen
    // leaves composition.
    val scope = rememberCoroutineScope()
    val books = remember { mutableStateOf(mapOf<Int, String>()) }
    SettingsPage("Search the Bible", navController) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(query.value, { query.value = it }, Modifier.weight(1f), placeholder = { Text("Search words") }, singleLine = true)
            Button(onClick = {
                scope.launch {
                    // The book titles are loaded on the first search only. associate keeps the
                    // last title when two books share a book_num.
                    if (books.value.isEmpty()) books.value = AppDatabase.getDatabase(mainActivity).bibleDao().books().associate { it.book_num to it.title }
                    // The query is read when the coroutine runs. searchVerses trims it and returns
                    // an empty list for blank input, which shows as "No verses found".
                    hits.value = searchVerses(mainActivity, query.value)
                }
            }, Modifier.padding(start = 8.dp)) { Text("Search") }
        }
        // Nothing appears below the field until a search has completed at least once.
        hits.value?.let { found ->
            Text(if (found.isEmpty()) "No verses found" else "${found.size} verses found", Modifier.padding(vertical = 8.dp), color = Color.Gray)
            found.forEach {
                // The hit's book, chapter and verse numbers are passed straight to readerRoute.
                Row(Modifier.fillMaxWidth().clickable { navController.navigate(readerRoute(it.book_num, it.chapter_num, it.verse_num)) }.padding(vertical = 8.dp)) {
                    // A book with no loaded title shows an empty name, leaving only the
                    // chapter:verse label, for example " 3:16".
                    Text("${books.value[it.book_num] ?: ""} ${it.chapter_num}:${it.verse_num}  ", fontWeight = FontWeight.Bold)
                    Text(it.text)
                }
                Divider()
            }
        }
    }
}
