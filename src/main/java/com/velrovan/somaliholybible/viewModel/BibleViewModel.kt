/*
 * Loads the book list from Room once, when the view model is created, and holds it as Compose
 * state. Screens that read it recompose when the load finishes.
 */
package com.velrovan.somaliholybible.viewModel

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.Book
import kotlinx.coroutines.launch

/** The books of the Bible, in order. */
class BibleViewModel(application: Application) : AndroidViewModel(application) {
    var books by mutableStateOf(listOf<Book>())
        private set
    /**
     * Zero until the load started in init has finished.
     */
    val totalBookCount: Int get() = books.size

    init {
        viewModelScope.launch { books = AppDatabase.getDatabase(application).bibleDao().books() }
    }
}
