/*
 * Follows the bookmark table as a StateFlow that starts empty. add and delete write through the
 * same DAO, so the list refreshes itself after each write.
 */
package com.velrovan.somaliholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.bookmark
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The saved bookmark rows, kept in Room. */
class Bookmark_viewModel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getDatabase(application).verseToolsDao()

    /**
     * Eager sharing starts collecting at creation, so value holds the rows even before any screen
     * collects.
     */
    val items: StateFlow<List<bookmark>> = dao.bookmarks().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Inserts the bookmarks one at a time, in list order, within a single coroutine.
     */
    fun add(items: List<bookmark>) = viewModelScope.launch { items.forEach { dao.insertBookmark(it) } }

    fun delete(item: bookmark) = viewModelScope.launch { dao.deleteBookmark(item) }
}
