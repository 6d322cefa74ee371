package com.velrovan.somaliholybible.Entity.ApiEntity.chapterwisevideo.chapterwise_videos

/** One video of a Bible chapter, as the backend lists it; videouploadtype "3" is a YouTube link, others a file URL. */
data class Data(
    val book_num: String,
    val chapter_id: String,
    val id: String,
    val version_id: String,
    val videoDuration: String,
    val video_name: String,
    val video_thumbimage: String,
    val video_url: String,
    val videouploadtype: String
)
