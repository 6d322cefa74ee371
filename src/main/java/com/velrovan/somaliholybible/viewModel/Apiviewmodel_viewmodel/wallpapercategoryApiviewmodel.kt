/*
 * A ViewModel with one backend call for wallpaper view counts; it returns the Retrofit Call
 * without running it, so the caller must execute or enqueue it.
 */
package com.velrovan.somaliholybible.viewModel.Apiviewmodel_viewmodel

import androidx.lifecycle.ViewModel
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.Entity.ApiEntity.wallpaperwatchcount.wallpaperwatchcount
import retrofit2.Call

/** Backend calls for images and wallpapers. */
class wallpapercategoryApiviewmodel : ViewModel() {
    fun wallpaper_watch_count(image_id: String): Call<wallpaperwatchcount?> = RetrofitClient.api.wallpaper_watch_count(image_id)
}
