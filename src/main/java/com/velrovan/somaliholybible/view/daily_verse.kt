/*
 * Picks one verse per day from the Room database and shows it with Read and Share actions above a
 * promo image. dailyVerseIndex maps the day of the year onto the verse count. dailyVerse turns
 * that index into a verse and a "Book chapter:verse" reference, and daily_verse loads that pair
 * once in a LaunchedEffect and renders it when it arrives.
 */
package com.velrovan.somaliholybible.view

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.dailyversePopupImage
import com.velrovan.somaliholybible.viewModel.popupimageEntity_viewmodel
import java.util.Calendar

/** The day's verse: the verses in turn, one a day by the day of the year. */
fun dailyVerseIndex(dayOfYear: Int, verseCount: Int) = (dayOfYear - 1) % verseCount

/** Today's verse with its reference ("Genesis 1:1"), or null while the Bible is empty. */
suspend fun dailyVerse(context: Context): Pair<String, com.velrovan.somaliholybible.Entity.roomEntity.verse>? {
    val db = AppDatabase.getDatabase(context)
    val count = db.verseToolsDao().verseCount()
    // An empty verse table returns null before the modulo, which would otherwise divide by zero.
    if (count == 0) return null
    // The day comes from the device's calendar: with 30 verses, day 40 gives (40 - 1) % 30 = 9,
    // and the sequence starts over every 30 days.
    val verse = db.verseToolsDao().verseAt(dailyVerseIndex(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), count))!!
    // A verse whose book number matches no book gets an empty title, which leaves only
    // chapter:verse in the reference.
    val title = db.bibleDao().books().find { it.book_num == verse.book_num }?.title ?: ""
    return "$title ${verse.chapter_num}:${verse.verse_num}" to verse
}

/** The verse of the day, to read in its chapter or to share, above a promo image. */
@Composable
fun daily_verse(mainActivity: MainActivity, navController: NavHostController) {
    // This stays null until the LaunchedEffect finishes, and it stays null for an empty Bible; in
    // that case only the image shows.
    val today = remember { mutableStateOf<Pair<String, com.velrovan.somaliholybible.Entity.roomEntity.verse>?>(null) }
    LaunchedEffect(Unit) { today.value = dailyVerse(mainActivity) }
    SettingsPage("Daily verse", navController) {
        today.value?.let { (reference, verse) ->
            Text(verse.text, Modifier.padding(vertical = 16.dp), fontSize = utils.size18.sp)
            Text(reference, fontWeight = FontWeight.Bold)
            Row(Modifier.padding(top = 16.dp)) {
                // Opens the reader at this verse's book, chapter and verse through readerRoute.
                TextButton(onClick = { navController.navigate(readerRoute(verse.book_num, verse.chapter_num, verse.verse_num)) }) { Text("Read") }
                // The shared text is the verse followed by its reference on a second line.
                TextButton(onClick = {
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, verse.text + "\n" + reference)
                    mainActivity.startActivity(Intent.createChooser(send, null))
                }) { Text("Share") }
            }
        }
        // The image is shown whether or not a verse has loaded.
        dailyversePopupImage(mainActivity, Modifier.fillMaxWidth().height(200.dp), ViewModelProvider(mainActivity)[popupimageEntity_viewmodel::class.java])
    }
}
