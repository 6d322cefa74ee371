package com.velrovan.somaliholybible.Entity.roomEntity

import androidx.room.Entity

/** A chapter marked as read. */
@Entity(primaryKeys = ["book_num", "chapter_num"])
data class mark(val book_num: Int, val chapter_num: Int)
