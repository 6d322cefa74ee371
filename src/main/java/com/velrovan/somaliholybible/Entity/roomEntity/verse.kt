package com.velrovan.somaliholybible.Entity.roomEntity

import androidx.room.Entity

/** One verse; chapter_num and verse_num count from 1. */
@Entity(primaryKeys = ["book_num", "chapter_num", "verse_num"])
data class verse(val book_num: Int, val chapter_num: Int, val verse_num: Int, val text: String)
