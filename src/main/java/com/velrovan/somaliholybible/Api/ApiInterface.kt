package com.velrovan.somaliholybible.Api

import com.velrovan.somaliholybible.Entity.ApiEntity.PrayerRequest.ApiResult
import com.velrovan.somaliholybible.Entity.ApiEntity.PrayerRequest.PrayerComment
import com.velrovan.somaliholybible.Entity.ApiEntity.PrayerRequest.PrayerPost
import com.velrovan.somaliholybible.Entity.ApiEntity.PrayerRequest.UserAccount
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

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

    // Sign-in and prayer requests (issue 11).
    @FormUrlEncoded
    @POST("register")
    suspend fun register(@Field("name") name: String, @Field("email") email: String): Response<ApiResult<UserAccount>>

    @GET("prayerrequests")
    suspend fun prayerrequests(@Query("user_id") userId: String? = null): Response<ApiResult<List<PrayerPost>>>

    @FormUrlEncoded
    @POST("addprayerrequest")
    suspend fun addprayerrequest(@Field("user_id") userId: String, @Field("post_text") text: String): Response<ApiResult<PrayerPost>>

    @FormUrlEncoded
    @POST("editprayerrequest")
    suspend fun editprayerrequest(
        @Field("post_id") postId: String, @Field("user_id") userId: String, @Field("post_text") text: String
    ): Response<ApiResult<PrayerPost>>

    @FormUrlEncoded
    @POST("deleteprayerrequest")
    suspend fun deleteprayerrequest(@Field("post_id") postId: String, @Field("user_id") userId: String): Response<ApiResult<PrayerPost>>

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
}
