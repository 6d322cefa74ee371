package com.velrovan.somaliholybible.viewModel

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.Book
import com.velrovan.somaliholybible.Entity.roomEntity.verse
import com.velrovan.somaliholybible.view.utils
import kotlinx.coroutines.launch

/** The reading position (book_num from 0, chapter from 1), its verses, and moving between chapters. */
class verse_viewModel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getDatabase(application).bibleDao()
    private var books = listOf<Book>()

    var book by mutableIntStateOf(-1)
        private set
    var chapter by mutableIntStateOf(1)
        private set
    var verses by mutableStateOf(listOf<verse>())
        private set
    val currentBook: Book? get() = books.getOrNull(book)

    /** Opens [bookNum] at [chapterNum] (chapter 1 when null), or the stored position when [bookNum] is null. */
    fun open(bookNum: Int?, chapterNum: Int?) = viewModelScope.launch {
        val context = getApplication<Application>()
        if (bookNum == null) {
            show(
                utils.sharedHelper.getString(context, lastBook).toIntOrNull() ?: 0,
                utils.sharedHelper.getString(context, lastChapter).toIntOrNull() ?: 1
            )
        } else {
            show(bookNum, chapterNum ?: 1)
        }
    }

    /** The next chapter; after a book's last chapter, the first chapter of the next book. */
    fun nextChapter() = viewModelScope.launch {
        val current = currentBook ?: return@launch
        if (chapter < current.chapter_count) show(book, chapter + 1)
        else if (book + 1 < books.size) show(book + 1, 1)
    }

    /** The previous chapter; before a book's first chapter, the last chapter of the book before. */
    fun previousChapter() = viewModelScope.launch {
        if (chapter > 1) show(book, chapter - 1)
        else if (book > 0) show(book - 1, books[book - 1].chapter_count)
    }

    private suspend fun show(bookNum: Int, chapterNum: Int) {
        if (books.isEmpty()) books = dao.books()
        val context = getApplication<Application>()
        utils.sharedHelper.putString(context, lastBook, bookNum.toString())
        utils.sharedHelper.putString(context, lastChapter, chapterNum.toString())
        utils.booknum.value = bookNum
        verses = dao.verses(bookNum, chapterNum)
        book = bookNum
        chapter = chapterNum
    }

    companion object {
        // Preference keys of the last reading position.
        const val lastBook = "lastBook"
        const val lastChapter = "lastChapter"
    }
}
