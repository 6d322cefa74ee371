package com.velrovan.somaliholybible.Entity.ApiEntity.books

/** A book of the library from the backend: its PDF's path, or else the paths of its page images. */
data class bookData(
    val id: String,
    val book_name: String,
    val author: String,
    val description: String,
    val image: String,
    val pdf: String,
    val pages: List<String>
)
