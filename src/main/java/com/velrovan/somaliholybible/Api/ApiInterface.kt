package com.velrovan.somaliholybible.Api

import com.velrovan.somaliholybible.Entity.ApiEntity.wallpaperwatchcount.wallpaperwatchcount
import com.velrovan.somaliholybible.model.imagecatergoriesData
import com.velrovan.somaliholybible.model.imagecategory
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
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

    // Image quotes and wallpapers (issue 7).
    @GET("imagecategories")
    suspend fun imagecategories(): List<imagecategory>

    @GET("images")
    suspend fun images(@Query("imagecategory_id") imagecategoryId: String?): List<imagecatergoriesData>

    @FormUrlEncoded
    @POST("wallpaper_watch_count")
    fun wallpaper_watch_count(@Field("image_id") imageId: String): Call<wallpaperwatchcount?>

    @FormUrlEncoded
    @POST("image_report")
    suspend fun image_report(@Field("image_id") imageId: String, @Field("report") report: String): Response<Unit>
}
