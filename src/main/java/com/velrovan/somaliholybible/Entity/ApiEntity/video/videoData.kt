package com.velrovan.somaliholybible.Entity.ApiEntity.video

/** A video category from the backend. */
data class videocategoryData(val category_id: String, val category_name: String)

/** A video of a category; videouploadtype "3" is a YouTube link, others a file URL. */
data class videoData(
    val id: String,
    val category_id: String,
    val video_name: String,
    val video_url: String,
    val videouploadtype: String
)
