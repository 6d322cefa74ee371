package com.velrovan.somaliholybible.viewModel.video_viewmodel

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.Entity.ApiEntity.video.videoData
import com.velrovan.somaliholybible.Entity.ApiEntity.video.videocategoryData
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.favouriteVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The video categories and the videos of the category last opened (from the backend), and the favourite videos (Room).
 * The player screen finds its video by index in [videos].
 */
class videoViewModel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getDatabase(application).favouriteVideoDao()
    val categories = mutableStateListOf<videocategoryData>()
    val videos = mutableStateListOf<videoData>()
    val favourites = dao.all()

    /** False while loading; true once a load ended, [loadFailed] telling whether it failed. */
    var loaded by mutableStateOf(false)
    var loadFailed by mutableStateOf(false)

    fun loadCategories() = load { categories.clear(); categories.addAll(RetrofitClient.api.videocategory()) }

    fun loadVideos(categoryId: String) = load { videos.clear(); videos.addAll(RetrofitClient.api.videos(categoryId)) }

    private fun load(block: suspend () -> Unit) {
        loaded = false
        viewModelScope.launch {
            loadFailed = try { block(); false } catch (e: Exception) { true }
            loaded = true
        }
    }

    fun addFavourite(video: favouriteVideo) = viewModelScope.launch(Dispatchers.IO) { dao.insert(video) }

    fun removeFavourite(id: String) = viewModelScope.launch(Dispatchers.IO) { dao.delete(id) }
}
