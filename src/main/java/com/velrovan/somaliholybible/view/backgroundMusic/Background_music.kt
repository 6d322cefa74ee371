/*
 * Provides two screens over one activity-scoped backgroundMusicViewModel. One lists every track
 * with download, play and stop; the other lists the downloaded files with play, stop and delete.
 * Each row's buttons come from the view model's loaded, downloading, downloaded and playing state.
 * TrackRow and PlayStop lay out the rows and pick the buttons for both screens.
 */
package com.velrovan.somaliholybible.view.backgroundMusic

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.commonComponent.FullScreenNodataFound
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.backgroundMusic_viewmodel.backgroundMusicViewModel
import java.io.File

/** The background music tracks from the backend: download one, then play or stop it. */
@Composable
fun Background_music(mainActivity: MainActivity, navController: NavHostController) {
    // The view model is scoped to the activity, so both screens share one instance along with its
    // download and playback state.
    val viewModel = ViewModelProvider(mainActivity)[backgroundMusicViewModel::class.java]
    // Runs loadTracks once each time this screen enters composition.
    LaunchedEffect(Unit) { viewModel.loadTracks() }
    SettingsPage("Background music", navController) {
        when {
            !viewModel.loaded -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            // A failed load and an empty track list both show the no-data view.
            viewModel.loadFailed || viewModel.tracks.isEmpty() -> FullScreenNodataFound(Color.Transparent)
            else -> viewModel.tracks.forEach { track ->
                val file = viewModel.file(track)
                TrackRow(track.name) {
                    when {
                        // A download in progress is checked first, so its spinner shows instead of
                        // the play or download buttons.
                        track.name in viewModel.downloading -> CircularProgressIndicator(Modifier.size(24.dp))
                        // Downloaded tracks are matched by the File that viewModel.file(track)
                        // returns.
                        file in viewModel.downloaded -> PlayStop(viewModel, file)
                        else -> IconButton({ viewModel.download(track) }) { Icon(Icons.Filled.Download, "Download " + track.name) }
                    }
                }
            }
        }
    }
}

/** The downloaded tracks only: play or stop one, or delete it. */
@Composable
fun only_downloaded_item(mainActivity: MainActivity, navController: NavHostController) {
    val viewModel = ViewModelProvider(mainActivity)[backgroundMusicViewModel::class.java]
    SettingsPage("Downloaded music", navController) {
        if (viewModel.downloaded.isEmpty()) return@SettingsPage FullScreenNodataFound(Color.Transparent)
        // Iterates over a copy, so a delete tapped in a row does not change the collection being
        // walked.
        viewModel.downloaded.toList().forEach { file ->
            TrackRow(file.name) {
                PlayStop(viewModel, file)
                IconButton({ viewModel.delete(file) }) { Icon(Icons.Filled.Delete, "Delete " + file.name) }
            }
        }
    }
}

@Composable
private fun TrackRow(name: String, actions: @Composable () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The name takes the leftover width, which pushes the action buttons to the end of the
        // row.
        Text(name, Modifier.weight(1f).padding(vertical = 14.dp), fontSize = utils.size15.sp)
        actions()
    }
    Divider()
}

@Composable
private fun PlayStop(viewModel: backgroundMusicViewModel, file: File) {
    // Playback is matched by file name: the file whose name equals playing shows Stop, and every
    // other file shows Play.
    if (viewModel.playing == file.name) IconButton(viewModel::stop) { Icon(Icons.Filled.Stop, "Stop " + file.name) }
    else IconButton({ viewModel.play(file) }) { Icon(Icons.Filled.PlayArrow, "Play " + file.name) }
}
