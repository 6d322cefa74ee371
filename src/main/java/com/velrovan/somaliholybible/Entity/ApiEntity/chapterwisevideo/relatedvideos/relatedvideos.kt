package com.velrovan.somaliholybible.Entity.ApiEntity.chapterwisevideo.relatedvideos

/** The related videos of a chapter video are the chapter's other videos. */
typealias Data = com.velrovan.somaliholybible.Entity.ApiEntity.chapterwisevideo.chapterwise_videos.Data
