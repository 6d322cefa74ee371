/*
 * Three Compose screens share one fmViewModel scoped to MainActivity, so a station chosen in a
 * list is the one the player screen then shows. FMselector asks the view model to load stations
 * and shows a spinner, a no-data page or the rows. FMfavorite turns the stored favourites into
 * stationData rows that each have a bin. Both hand their rows to StationRows, which passes the
 * whole list and the tapped index to choose and then navigates to the FM route. The player reads
 * station and isPlaying from the view model, and matches favourites by id to choose the heart.
 */
package com.velrovan.somaliholybible.view.FM

import androidx.compose.foundation.clickable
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
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Radio
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Entity.ApiEntity.FM.stationData
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.BannerAdStaus
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.ads_Controller
import com.velrovan.somaliholybible.view.commonComponent.FullScreenNodataFound
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.FM_viewmodel.fmViewModel

/** The radio player: the chosen station, play/pause, previous and next station, favourite. */
@Composable
fun FM(mainActivity: MainActivity, navController: NavHostController) {
    // ViewModelProvider keyed on the activity gives every screen the same instance, which is how
    // the chosen station reaches this screen from the lists.
    val viewModel = ViewModelProvider(mainActivity)[fmViewModel::class.java]
    // Starts as an empty list, so the heart shows unfilled until the favourites flow first emits.
    val favourites by viewModel.favourites.collectAsState(initial = emptyList())
    SettingsPage("FM radio", navController) {
        // If no station has been chosen, the page shows the no-data view and nothing below it.
        val station = viewModel.station ?: return@SettingsPage FullScreenNodataFound(Color.Transparent)
        Icon(Icons.Filled.Radio, null, Modifier.size(120.dp).align(Alignment.CenterHorizontally))
        Text(station.name, Modifier.align(Alignment.CenterHorizontally), fontSize = utils.size18.sp, fontWeight = FontWeight.Bold)
        Row(Modifier.align(Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
            IconButton(viewModel::previous) { Icon(Icons.Filled.SkipPrevious, "Previous station") }
            IconButton(viewModel::playPause) {
                Icon(if (viewModel.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow, if (viewModel.isPlaying) "Pause" else "Play")
            }
            IconButton(viewModel::next) { Icon(Icons.Filled.SkipNext, "Next station") }
            // Matches by id only, so a stored favourite counts even if its name or URL differs
            // from the current station's.
            val isFavourite = favourites.any { it.id == station.id }
            // The click uses isFavourite from this composition; the icon and the next click's
            // action flip only after the favourites flow emits again.
            IconButton({ if (isFavourite) viewModel.removeFavourite(station.id) else viewModel.addFavourite(station) }) {
                Icon(if (isFavourite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, if (isFavourite) "Remove from favourites" else "Add to favourites")
            }
        }
        ads_Controller().FM_player_banner_view(mainActivity, BannerAdStaus.MutipleBanner, Modifier)
    }
}

/** The stations from the backend; choosing one plays it in [FM]. */
@Composable
fun FMselector(mainActivity: MainActivity, navController: NavHostController) {
    val viewModel = ViewModelProvider(mainActivity)[fmViewModel::class.java]
    // Keyed on Unit, so it runs once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadStations() }
    SettingsPage("FM stations", navController) {
        when {
            // The loaded check comes first, so a failed or empty result is never shown while
            // loading is still under way.
            !viewModel.loaded -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            viewModel.loadFailed || viewModel.stations.isEmpty() -> FullScreenNodataFound(Color.Transparent)
            else -> StationRows(viewModel.stations.toList(), viewModel, navController, null)
        }
    }
}

/** The favourite stations: a tap plays one in [FM], the bin removes one. */
@Composable
fun FMfavorite(mainActivity: MainActivity, navController: NavHostController) {
    val viewModel = ViewModelProvider(mainActivity)[fmViewModel::class.java]
    // Null here, unlike the player's empty list, separates "not read yet" from "no favourites":
    // null draws nothing, and an empty list draws the no-data view.
    val favourites by viewModel.favourites.collectAsState(initial = null)
    SettingsPage("Favourite stations", navController) {
        // Each stored favourite becomes a stationData with the same id, name and stream URL, so
        // StationRows and choose get the same type as from the backend list.
        val list = favourites?.map { stationData(it.id, it.name, it.stream_url) } ?: return@SettingsPage
        if (list.isEmpty()) return@SettingsPage FullScreenNodataFound(Color.Transparent)
        StationRows(list, viewModel, navController) { viewModel.removeFavourite(it.id) }
    }
}

/** One row per station; a tap plays it (next and previous then go round [list]); [remove] adds a bin. */
@Composable
private fun StationRows(list: List<stationData>, viewModel: fmViewModel, navController: NavHostController, remove: ((stationData) -> Unit)?) {
    // Each row carries its index into list: tapping the third of five rows passes index 2 with all
    // five stations, then opens the player.
    list.forEachIndexed { index, station ->
        Row(
            Modifier.fillMaxWidth().clickable { viewModel.choose(list, index); navController.navigate(Screen.FM.route) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(station.name, Modifier.weight(1f).padding(vertical = 14.dp), fontSize = utils.size15.sp)
            // Only FMfavorite passes remove; the backend list passes null and so gets no bin.
            if (remove != null) IconButton({ remove(station) }) { Icon(Icons.Filled.Delete, "Remove " + station.name) }
        }
        Divider()
    }
}
