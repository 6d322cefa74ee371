/*
 * Follows the read-chapter marks in Room as a StateFlow. progress and isRead work on a mark list
 * that the caller passes in. setRead inserts or deletes a mark, and the flow then carries the
 * change.
 */
package com.velrovan.somaliholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.Book
import com.velrovan.somaliholybible.Entity.roomEntity.mark
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Chapters marked as read, and each book's progress from them. */
class mark_viewModel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getDatabase(application).bibleDao()

    val marks: StateFlow<List<mark>> = dao.marks().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The share of [book]'s chapters marked as read, in percent (0 to 100). */
    fun progress(book: Book, marks: List<mark>): Int =
        marks.count { it.book_num == book.book_num } * 100 / book.chapter_count

    /**
     * Looks for a mark equal to one built from book and chapter, so the result depends on how mark
     * defines equality.
     */
    fun isRead(marks: List<mark>, book: Int, chapter: Int) = mark(book, chapter) in marks

    fun setRead(book: Int, chapter: Int, read: Boolean) = viewModelScope.launch {
        // A fresh mark built from the same two numbers serves for both the insert and the delete.
        if (read) dao.insertMark(mark(book, chapter)) else dao.deleteMark(mark(book, chapter))
    }
}
