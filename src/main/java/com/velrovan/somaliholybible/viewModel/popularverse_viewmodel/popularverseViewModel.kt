/*
 * Loads the popular-verse categories and, for one chosen category, its verses a page at a time
 * from the backend; loading and loadFailed tell the screen what state the fetch is in. open resets
 * the category, the page counter and the list, then fetches page 1. Each later nextPage fetches
 * page + 1 and appends it. page counts the pages already appended, so it stays 0 until the first
 * page arrives. A verse can also be saved to Room on the IO dispatcher.
 */
package com.velrovan.somaliholybible.viewModel.popularverse_viewmodel

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.Entity.ApiEntity.popularverse.popularverseCategoryData
import com.velrovan.somaliholybible.Entity.ApiEntity.popularverse.popularverseData
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.savedVerse
import com.velrovan.somaliholybible.view.Popularverse.LoadingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The popular-verse categories and the verses of the category last opened, a page at a time (backend); saved verses (Room). */
class popularverseViewModel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getDatabase(application).savedVerseDao()
    val categories = mutableStateListOf<popularverseCategoryData>()
    val verses = mutableStateListOf<popularverseData>()
    private var category = ""
    /**
     * Pages appended so far for category. At 0 nothing has arrived yet, which nextPage reports as
     * COMMONLOAD.
     */
    private var page = 0

    /** COMMONLOAD for a first page, PAGINATIONLOAD for a further one, STOP when a page came empty; null when idle. */
    var loading by mutableStateOf<LoadingState?>(null)
    var loadFailed by mutableStateOf(false)

    fun loadCategories() = viewModelScope.launch {
        loading = LoadingState.COMMONLOAD
        loadFailed = try { categories.clear(); categories.addAll(RetrofitClient.api.popularversecategory()); false } catch (e: Exception) { true }
        loading = null
    }

    /** Starts [category] afresh at page 1. */
    fun open(category: String) {
        this.category = category
        page = 0
        verses.clear()
        nextPage()
    }

    fun nextPage() = viewModelScope.launch {
        loading = if (page == 0) LoadingState.COMMONLOAD else LoadingState.PAGINATIONLOAD
        // A failed call yields null, which is kept apart from an empty page.
        val next = try { RetrofitClient.api.popularverse(category, (page + 1).toString()) } catch (e: Exception) { null }
        loadFailed = next == null
        // Example: page 2 arrives with 20 verses, so page becomes 2. If page 3 comes back empty,
        // page stays 2 and loading becomes STOP. If the call fails, loading returns to null and
        // loadFailed is true.
        if (next.isNullOrEmpty()) loading = if (next == null) null else LoadingState.STOP
        else { page++; verses.addAll(next); loading = null }
    }

    fun save(verse: popularverseData) = viewModelScope.launch(Dispatchers.IO) {
        dao.insert(savedVerse(verse.book_num.toInt(), verse.chapter_num.toInt(), verse.verse_num.toInt(), verse.bookname, verse.verse))
    }
}
