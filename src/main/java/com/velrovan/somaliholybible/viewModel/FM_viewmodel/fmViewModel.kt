package com.velrovan.somaliholybible.viewModel.FM_viewmodel

import android.app.Application
import android.media.MediaPlayer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.Entity.ApiEntity.FM.stationData
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.fmFavourite
import com.velrovan.somaliholybible.Utils.Development
import com.velrovan.somaliholybible.view.utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The FM stations (from the backend), the favourite stations (Room) and the radio: Android's MediaPlayer on the stream
 * of [playlist]'s station at [index] (the list the station was chosen from); next and previous go round that list.
 * The radio plays on when its screen is left.
 */
class fmViewModel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getDatabase(application).fmFavouriteDao()
    val stations = mutableStateListOf<stationData>()
    val favourites = dao.all()

    /** False while loading; true once a load ended, [loadFailed] telling whether it failed. */
    var loaded by mutableStateOf(false)
    var loadFailed by mutableStateOf(false)

    var playlist by mutableStateOf(listOf<stationData>())
    var index by mutableStateOf(0)
    var isPlaying by mutableStateOf(false)
    val station: stationData? get() = playlist.getOrNull(index)
    var player: MediaPlayer? = null
        private set
    private var prepared = false

    fun loadStations() {
        loaded = false
        viewModelScope.launch {
            loadFailed = try { stations.clear(); stations.addAll(RetrofitClient.api.fmstations()); false } catch (e: Exception) { true }
            loaded = true
        }
    }

    /** Plays the station at [at] of [list]. */
    fun choose(list: List<stationData>, at: Int) {
        playlist = list
        index = at
        play()
    }

    fun next() = move(1)

    fun previous() = move(-1)

    private fun move(step: Int) {
        if (playlist.isEmpty()) return
        index = (index + step + playlist.size) % playlist.size
        play()
    }

    fun playPause() {
        when {
            isPlaying -> { player?.pause(); isPlaying = false }
            prepared -> { player?.start(); isPlaying = true }
            else -> play()
        }
    }

    /** Opens the current station's stream and starts it once it is prepared. */
    private fun play() {
        stop()
        val url = Development().resolve(station?.stream_url ?: return)
        player = MediaPlayer().apply {
            setOnPreparedListener { it.start(); prepared = true; this@fmViewModel.isPlaying = true }
            try {
                setDataSource(url)
                prepareAsync()
            } catch (e: Exception) {
                utils.ToastMessage(getApplication(), "This station cannot be played")
            }
        }
    }

    private fun stop() {
        player?.release()
        player = null
        prepared = false
        isPlaying = false
    }

    fun addFavourite(station: stationData) =
        viewModelScope.launch(Dispatchers.IO) { dao.insert(fmFavourite(station.id, station.name, station.stream_url)) }

    fun removeFavourite(id: String) = viewModelScope.launch(Dispatchers.IO) { dao.delete(id) }

    override fun onCleared() = stop()
}
