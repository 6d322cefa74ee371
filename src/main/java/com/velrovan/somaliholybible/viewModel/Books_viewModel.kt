package com.velrovan.somaliholybible.viewModel

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.Entity.ApiEntity.books.bookData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** The library's books (from the backend), the book chosen in it, and the PDF of the book being read. */
class Books_viewModel : ViewModel() {
    val books = mutableStateListOf<bookData>()

    /** False while loading; true once a load ended, [loadFailed] telling whether it failed. */
    var loaded by mutableStateOf(false)
    var loadFailed by mutableStateOf(false)

    /** The book chosen in the library; its details and its reader show it. */
    var selected by mutableStateOf<bookData?>(null)

    /** The pages of the book being read; null while its PDF loads, 0 when it could not be had. */
    var pageCount by mutableStateOf<Int?>(null)
    private var renderer: PdfRenderer? = null

    fun loadBooks() {
        loaded = false
        viewModelScope.launch {
            loadFailed = try { books.clear(); books.addAll(RetrofitClient.api.books()); false } catch (e: Exception) { true }
            loaded = true
        }
    }

    /** Opens the chosen book: its page images as they are, its PDF once downloaded into [dir]. */
    fun open(dir: File) {
        val book = selected ?: return
        renderer?.close()
        renderer = null
        pageCount = if (book.pdf.isEmpty()) book.pages.size else null
        if (book.pdf.isEmpty()) return
        viewModelScope.launch {
            pageCount = try {
                val file = File(dir, "book_" + book.id + ".pdf")
                withContext(Dispatchers.IO) { file.writeBytes(RetrofitClient.api.download(book.pdf).bytes()) }
                PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).also { renderer = it }.pageCount
            } catch (e: Exception) { 0 }
        }
    }

    /** Page [index] of the open PDF, drawn on white at twice its size. */
    fun render(index: Int): Bitmap? = renderer?.openPage(index)?.use { page ->
        Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888).also {
            it.eraseColor(Color.WHITE)
            page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        }
    }

    override fun onCleared() {
        renderer?.close()
    }
}
