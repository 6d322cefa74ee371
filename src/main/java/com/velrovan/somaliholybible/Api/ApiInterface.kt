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
}
