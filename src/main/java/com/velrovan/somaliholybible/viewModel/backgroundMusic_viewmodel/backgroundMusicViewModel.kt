package com.velrovan.somaliholybible.viewModel.backgroundMusic_viewmodel

import android.app.Application
import android.media.MediaPlayer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.Entity.ApiEntity.backgroundMusic.musicData
import com.velrovan.somaliholybible.Utils.Development
import com.velrovan.somaliholybible.view.utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

/**
 * The background music tracks (from the backend), the ones downloaded to the app's files (one file each, under the
 * track's name) and the player: a downloaded track plays on a loop behind every screen, the reader too, until stopped.
 */
class backgroundMusicViewModel(application: Application) : AndroidViewModel(application) {
    private val folder = File(application.filesDir, "backgroundmusic")
    val tracks = mutableStateListOf<musicData>()
    val downloaded = mutableStateListOf<File>()

    /** False while loading; true once a load ended, [loadFailed] telling whether it failed. */
    var loaded by mutableStateOf(false)
    var loadFailed by mutableStateOf(false)

    /** The names of the tracks being downloaded, and of the file playing. */
    val downloading = mutableStateListOf<String>()
    var playing by mutableStateOf<String?>(null)
    var player: MediaPlayer? = null
        private set

    init {
        refresh()
    }

    private fun refresh() {
        downloaded.clear()
        downloaded.addAll(folder.listFiles().orEmpty().sortedBy { it.name })
    }

    fun loadTracks() {
        loaded = false
        viewModelScope.launch {
            loadFailed = try { tracks.clear(); tracks.addAll(RetrofitClient.api.backgroundmusic()); false } catch (e: Exception) { true }
            loaded = true
        }
    }

    fun file(track: musicData) = File(folder, track.name)

    /** Saves the track to the app's files; a failed download leaves no file. */
    fun download(track: musicData) {
        downloading.add(track.name)
        viewModelScope.launch {
            val saved = withContext(Dispatchers.IO) {
                try {
                    folder.mkdirs()
                    URL(Development().resolve(track.music_url)).openStream().use { input ->
                        file(track).outputStream().use { input.copyTo(it) }
                    }
                    true
                } catch (e: Exception) {
                    file(track).delete()
                    false
                }
            }
            if (!saved) utils.ToastMessage(getApplication(), "Download failed")
            downloading.remove(track.name)
            refresh()
        }
    }

    fun play(file: File) {
        stop()
        player = MediaPlayer()
        try {
            player?.apply { setDataSource(file.path); isLooping = true; prepare(); start() }
            playing = file.name
        } catch (e: Exception) {
            utils.ToastMessage(getApplication(), "This track cannot be played")
        }
    }

    fun stop() {
        player?.release()
        player = null
        playing = null
    }

    fun delete(file: File) {
        if (playing == file.name) stop()
        file.delete()
        refresh()
    }

    override fun onCleared() = stop()
}
