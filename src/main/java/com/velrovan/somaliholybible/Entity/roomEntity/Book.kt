package com.velrovan.somaliholybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A book of the Bible; book_num is 0-based (Genesis 0, Matthew 39). */
@Entity
data class Book(val chapter_count: Int, @PrimaryKey val book_num: Int, val title: String)
