/*
 * Follows the note table as a StateFlow that starts empty and tracks Room. add and delete write
 * through the same DAO, and the flow then carries the new rows.
 */
package com.velrovan.somaliholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.note
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The saved note rows, kept in Room. */
class Note_viewModel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getDatabase(application).verseToolsDao()

    val items: StateFlow<List<note>> = dao.notes().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Inserts the notes one at a time, in list order, inside a single coroutine.
     */
    fun add(items: List<note>) = viewModelScope.launch { items.forEach { dao.insertNote(it) } }

    fun delete(item: note) = viewModelScope.launch { dao.deleteNote(item) }
}
