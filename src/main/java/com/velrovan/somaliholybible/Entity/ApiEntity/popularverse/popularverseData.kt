package com.velrovan.somaliholybible.Entity.ApiEntity.popularverse

/** A popular-verse category from the backend. */
data class popularverseCategoryData(val category: String, val categoryname: String)

/** A popular verse of a category, on one page of the category's list; book_num counts from 0 as the reader does. */
data class popularverseData(
    val category: String,
    val page: String,
    val book_num: String,
    val bookname: String,
    val chapter_num: String,
    val verse_num: String,
    val verse: String
)
