/*
 * Follows the verse-colour rows in Room as a StateFlow that starts empty and is collected eagerly
 * from creation. add and delete write through the same DAO, so the flow then carries each change.
 */
package com.velrovan.somaliholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.versecolor
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The saved versecolor rows, kept in Room. */
class verseColorSaver_viewModel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getDatabase(application).verseToolsDao()

    val items: StateFlow<List<versecolor>> = dao.colors().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Inserts each colour in turn, in list order, within one coroutine.
     */
    fun add(items: List<versecolor>) = viewModelScope.launch { items.forEach { dao.insertColor(it) } }

    fun delete(item: versecolor) = viewModelScope.launch { dao.deleteColor(item) }
}
