/*
 * Declares the backend's HTTP endpoints for Retrofit, which builds the working implementation from
 * these annotations in RetrofitClient. Reads are GETs whose @Query arguments go into the query
 * string. Writes are form-encoded POSTs whose @Field names become the form keys. Suspend methods
 * returning a plain type give the decoded body and throw on a non-2xx status, while those
 * returning Response<...> hand the status back for the caller to check. The prayer-request calls
 * also wrap their data in ApiResult, so a caller checks the HTTP status, then ApiResult.status,
 * then a data value that may be null.
 */
package com.velrovan.somaliholybible.Api

import com.velrovan.somaliholybible.Entity.ApiEntity.quiz.QuizCategory
import com.velrovan.somaliholybible.Entity.ApiEntity.quiz.QuizNotification
import com.velrovan.somaliholybible.Entity.ApiEntity.quiz.QuizQuestion
import com.velrovan.somaliholybible.Entity.ApiEntity.wallpaperwatchcount.wallpaperwatchcount
import com.velrovan.somaliholybible.model.imagecatergoriesData
import com.velrovan.somaliholybible.model.imagecategory
import retrofit2.Call
import com.velrovan.somaliholybible.Entity.ApiEntity.PrayerRequest.ApiResult
import com.velrovan.somaliholybible.Entity.ApiEntity.PrayerRequest.PrayerComment
import com.velrovan.somaliholybible.Entity.ApiEntity.PrayerRequest.PrayerPost
import com.velrovan.somaliholybible.Entity.ApiEntity.PrayerRequest.UserAccount
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/** The app's backend endpoints (served here by stubs/server). */
interface ApiInterface {
    // The app's settings: ad settings and the promo images' app id, read at start.
    @GET("appsettings")
    suspend fun appsettings(): com.velrovan.somaliholybible.Entity.ApiEntity.appsettings.AppSettings

    // Feedback and support messages.
    @FormUrlEncoded
    @POST("feedback")
    suspend fun feedback(@Field("screen_name") screenName: String, @Field("message") message: String): Response<Unit>

    /**
     * All three values go in one form body; the answer is read only for its HTTP status, because
     * the Unit body is discarded.
     */
    @FormUrlEncoded
    @POST("talktosupport")
    suspend fun talktosupport(
        @Field("screen_type") screenType: String,
        @Field("email") email: String,
        @Field("message") message: String
    ): Response<Unit>

    // Videos: categories, a category's videos, a chapter's videos.
    @GET("videocategory")
    suspend fun videocategory(): List<com.velrovan.somaliholybible.Entity.ApiEntity.video.videocategoryData>

    /**
     * The argument goes into the query string as category_id, so videos("5") requests
     * videos?category_id=5 relative to the base URL.
     */
    @GET("videos")
    suspend fun videos(
        @Query("category_id") categoryId: String
    ): List<com.velrovan.somaliholybible.Entity.ApiEntity.video.videoData>

    /**
     * Both numbers are sent as strings. The items are chapterwise_videos.Data, the same type that
     * relatedvideos.Data aliases.
     */
    @GET("chapterwise_videos")
    suspend fun chapterwiseVideos(
        @Query("book_num") bookNum: String,
        @Query("chapter_id") chapterId: String
    ): List<com.velrovan.somaliholybible.Entity.ApiEntity.chapterwisevideo.chapterwise_videos.Data>
    // Online Bible quiz: categories, their groups and sub-groups, questions, notifications.
    @GET("quiz_categories")
    suspend fun quizCategories(): List<QuizCategory>

    /**
     * Groups and sub-groups come back in the same two-field QuizCategory shape as the top-level
     * categories.
     */
    @GET("quiz_groups")
    suspend fun quizGroups(@Query("catid") catId: String): List<QuizCategory>

    @GET("quiz_subgroups")
    suspend fun quizSubGroups(@Query("groupid") groupId: String): List<QuizCategory>

    @GET("quiz_questions")
    suspend fun quizQuestions(
        @Query("subcat") subcat: String? = null,
        @Query("level") level: String? = null,
        @Query("id") id: String? = null
    ): List<QuizQuestion>

    @GET("quiz_notifications")
    suspend fun quizNotifications(): List<QuizNotification>
    // Image quotes and wallpapers.
    @GET("imagecategories")
    suspend fun imagecategories(): List<imagecategory>

    /**
     * A null imagecategoryId drops the parameter, so the request goes to plain "images".
     */
    @GET("images")
    suspend fun images(@Query("imagecategory_id") imagecategoryId: String?): List<imagecatergoriesData>

    /**
     * This is the one call that is not suspend: the returned Call sends nothing until the caller
     * runs execute() or enqueue(). The decoded body may be null.
     */
    @FormUrlEncoded
    @POST("wallpaper_watch_count")
    fun wallpaper_watch_count(@Field("image_id") imageId: String): Call<wallpaperwatchcount?>

    @FormUrlEncoded
    @POST("image_report")
    suspend fun image_report(@Field("image_id") imageId: String, @Field("report") report: String): Response<Unit>

    // Reading plans.
    @GET("readingplans")
    suspend fun readingplans(): List<com.velrovan.somaliholybible.Entity.ApiEntity.readingplans.readingplanData>
    // Sign-in and prayer requests.
    @FormUrlEncoded
    @POST("register")
    suspend fun register(@Field("name") name: String, @Field("email") email: String): Response<ApiResult<UserAccount>>

    /**
     * With userId null the user_id parameter is omitted. HTTP errors do not throw here; the caller
     * must check isSuccessful, then body()?.status and data.
     */
    @GET("prayerrequests")
    suspend fun prayerrequests(@Query("user_id") userId: String? = null): Response<ApiResult<List<PrayerPost>>>

    @FormUrlEncoded
    @POST("addprayerrequest")
    suspend fun addprayerrequest(@Field("user_id") userId: String, @Field("post_text") text: String): Response<ApiResult<PrayerPost>>

    /**
     * Both post_id and user_id are sent with the new text, and the answer carries the resulting
     * PrayerPost.
     */
    @FormUrlEncoded
    @POST("editprayerrequest")
    suspend fun editprayerrequest(
        @Field("post_id") postId: String, @Field("user_id") userId: String, @Field("post_text") text: String
    ): Response<ApiResult<PrayerPost>>

    @FormUrlEncoded
    @POST("deleteprayerrequest")
    suspend fun deleteprayerrequest(@Field("post_id") postId: String, @Field("user_id") userId: String): Response<ApiResult<PrayerPost>>

    /**
     * amen and praying send the same two fields. Each answers with the PrayerPost, whose
     * count_of_amen and count_of_praying give the new counts.
     */
    @FormUrlEncoded
    @POST("amen")
    suspend fun amen(@Field("post_id") postId: String, @Field("user_id") userId: String): Response<ApiResult<PrayerPost>>

    @FormUrlEncoded
    @POST("praying")
    suspend fun praying(@Field("post_id") postId: String, @Field("user_id") userId: String): Response<ApiResult<PrayerPost>>

    @GET("comments")
    suspend fun comments(@Query("post_id") postId: String): Response<ApiResult<List<PrayerComment>>>

    @FormUrlEncoded
    @POST("addcomment")
    suspend fun addcomment(
        @Field("post_id") postId: String, @Field("user_id") userId: String, @Field("comment") comment: String
    ): Response<ApiResult<PrayerComment>>

    @FormUrlEncoded
    @POST("editcomment")
    suspend fun editcomment(
        @Field("comment_id") commentId: String, @Field("user_id") userId: String, @Field("comment") comment: String
    ): Response<ApiResult<PrayerComment>>

    @FormUrlEncoded
    @POST("deletecomment")
    suspend fun deletecomment(@Field("comment_id") commentId: String, @Field("user_id") userId: String): Response<ApiResult<PrayerComment>>

    // Popular verses: the categories, and a category's verses page by page.
    @GET("popularversecategory")
    suspend fun popularversecategory(): List<com.velrovan.somaliholybible.Entity.ApiEntity.popularverse.popularverseCategoryData>

    /**
     * Both values are strings, so popularverse("2", "1") requests popularverse?category=2&page=1.
     */
    @GET("popularverse")
    suspend fun popularverse(
        @Query("category") category: String,
        @Query("page") page: String
    ): List<com.velrovan.somaliholybible.Entity.ApiEntity.popularverse.popularverseData>

    // Comments on a verse.
    @GET("versecomments")
    suspend fun verseComments(
        @Query("booknum") booknum: String,
        @Query("chapternum") chapternum: String,
        @Query("versenum") versenum: String
    ): List<com.velrovan.somaliholybible.view.versecomment.verseComment>

    /**
     * This call uses the same path as verseComments; only the HTTP method (POST instead of GET)
     * tells the two apart. All six fields are required.
     */
    @FormUrlEncoded
    @POST("versecomments")
    suspend fun addVerseComment(
        @Field("id") id: String, @Field("booknum") booknum: String, @Field("chapternum") chapternum: String,
        @Field("versenum") versenum: String, @Field("user_id") userId: String, @Field("comment") comment: String
    ): Response<Unit>

    @FormUrlEncoded
    @POST("versecomments/edit")
    suspend fun editVerseComment(@Field("id") id: String, @Field("comment") comment: String): Response<Unit>

    @FormUrlEncoded
    @POST("versecomments/delete")
    suspend fun deleteVerseComment(@Field("id") id: String): Response<Unit>

    /**
     * The list decodes straight into the Room entity popupimageentity, so it can be handed to
     * PopupImageDao.insert without mapping.
     */
    @GET("popupimages")
    suspend fun popupImages(@Query("appid") appid: String): List<com.velrovan.somaliholybible.Entity.roomEntity.popupimageentity>
    // The book library and a book's file; the Bible products.
    @GET("books")
    suspend fun books(): List<com.velrovan.somaliholybible.Entity.ApiEntity.books.bookData>

    @GET
    suspend fun download(@Url path: String): okhttp3.ResponseBody

    @GET("products")
    suspend fun products(): List<com.velrovan.somaliholybible.Entity.ApiEntity.product.productData>
    // FM radio stations and background music tracks.
    @GET("fmstations")
    suspend fun fmstations(): List<com.velrovan.somaliholybible.Entity.ApiEntity.FM.stationData>

    @GET("backgroundmusic")
    suspend fun backgroundmusic(): List<com.velrovan.somaliholybible.Entity.ApiEntity.backgroundMusic.musicData>
    // Bible stories: the categories, and a category's stories.
    @GET("biblestory_categories")
    suspend fun biblestoryCategories(): List<com.velrovan.somaliholybible.Entity.ApiEntity.biblestory.storyCategory>

    /** A category's stories (all stories when [qid] is null), of the category's question_version when given. */
    @GET("biblestories")
    suspend fun biblestories(
        @Query("qid") qid: String? = null,
        @Query("question_version") questionVersion: String? = null
    ): List<com.velrovan.somaliholybible.Entity.ApiEntity.biblestory.storyData>
    // Church events and nearby churches.
    @GET("churchevents")
    suspend fun churchEvents(): List<com.velrovan.somaliholybible.Entity.roomEntity.churchEvent>

    /**
     * Each church's events decode into churchEvent, the same type ChurchEventDao stores.
     */
    @GET("nearbychurches")
    suspend fun nearbyChurches(): List<com.velrovan.somaliholybible.Entity.ApiEntity.nearbychurch.NearbyChurch>
}
