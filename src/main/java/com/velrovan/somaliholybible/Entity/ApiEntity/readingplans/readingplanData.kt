package com.velrovan.somaliholybible.Entity.ApiEntity.readingplans

/** A reading plan from the backend: its days, each one chapter (counter = book_num from 0, chap = chapter). */
data class readingplanData(
    val plan_id: String,
    val plan_name: String,
    val category: String,
    val description: String,
    val image: String,
    val days: List<readingplanDay>
)

data class readingplanDay(val day: String, val bookname: String, val counter: String, val chap: String)
