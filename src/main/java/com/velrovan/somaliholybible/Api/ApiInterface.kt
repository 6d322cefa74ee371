package com.velrovan.somaliholybible.Api

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The app's backend endpoints (served here by stubs/server). */
interface ApiInterface {
    // Feedback and support messages (issue 3).
    @FormUrlEncoded
    @POST("feedback")
    suspend fun feedback(@Field("screen_name") screenName: String, @Field("message") message: String): Response<Unit>

    @FormUrlEncoded
    @POST("talktosupport")
    suspend fun talktosupport(
        @Field("screen_type") screenType: String,
        @Field("email") email: String,
        @Field("message") message: String
    ): Response<Unit>

    // Videos: categories, a category's videos, a chapter's videos (issue 12).
    @retrofit2.http.GET("videocategory")
    suspend fun videocategory(): List<com.velrovan.somaliholybible.Entity.ApiEntity.video.videocategoryData>

    @retrofit2.http.GET("videos")
    suspend fun videos(
        @retrofit2.http.Query("category_id") categoryId: String
    ): List<com.velrovan.somaliholybible.Entity.ApiEntity.video.videoData>

    @retrofit2.http.GET("chapterwise_videos")
    suspend fun chapterwiseVideos(
        @retrofit2.http.Query("book_num") bookNum: String,
        @retrofit2.http.Query("chapter_id") chapterId: String
    ): List<com.velrovan.somaliholybible.Entity.ApiEntity.chapterwisevideo.chapterwise_videos.Data>

    // Comments on a verse (issue 5).
    @retrofit2.http.GET("comments")
    suspend fun comments(
        @retrofit2.http.Query("booknum") booknum: String,
        @retrofit2.http.Query("chapternum") chapternum: String,
        @retrofit2.http.Query("versenum") versenum: String
    ): List<com.velrovan.somaliholybible.view.versecomment.verseComment>

    @FormUrlEncoded
    @POST("comments")
    suspend fun addComment(
        @Field("id") id: String, @Field("booknum") booknum: String, @Field("chapternum") chapternum: String,
        @Field("versenum") versenum: String, @Field("user_id") userId: String, @Field("comment") comment: String
    ): Response<Unit>

    @FormUrlEncoded
    @POST("comments/edit")
    suspend fun editComment(@Field("id") id: String, @Field("comment") comment: String): Response<Unit>

    @FormUrlEncoded
    @POST("comments/delete")
    suspend fun deleteComment(@Field("id") id: String): Response<Unit>
}
