/*
 * Four screens over church events: the backend list, one event's details, the favourites and a
 * map. The list and the map share the activity's churchEvent_viewModel, while favourites live in
 * Room and are followed as a flow. The details screen gets a route ending in /index/0 for the
 * backend list or /index/1 for the favourites, and it looks the index up in that same list. Adding
 * or removing a favourite writes to Room, and screens following the flow redraw on its next
 * emission.
 */
package com.velrovan.somaliholybible.view.Church_Event

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.churchEvent
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.commonComponent.FullScreenNodataFound
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.churchEvent_viewModel
import kotlinx.coroutines.launch

/** The church events from the backend; a tap opens one. The favourites and the map open from the top. */
@Composable
fun Church_Event_Home(mainActivity: MainActivity, navController: NavHostController) {
    // The activity is the owner, so this instance is shared with the map screen.
    val viewModel = ViewModelProvider(mainActivity)[churchEvent_viewModel::class.java]
    LaunchedEffect(Unit) { viewModel.load() }
    SettingsPage("Church events", navController) {
        Row {
            TextButton({ navController.navigate(Screen.favchurchevent.route) }) { Text("Favourite events") }
            TextButton({ navController.navigate(Screen.churcheventmap.route) }) { Text("Map") }
        }
        when {
            // Loading is checked first. Afterwards a failure or an empty list shows no-data;
            // otherwise each row opens details with /index/0, which details resolve against this
            // same events list.
            !viewModel.loaded -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            viewModel.loadFailed || viewModel.events.isEmpty() -> FullScreenNodataFound(Color.Transparent)
            else -> EventRows(viewModel.events) { navController.navigate(Screen.churcheventdetails.route + "/$it/0") }
        }
    }
}

/** One row per event (title, then date, time and place); [onClick] gets the row's index. */
@Composable
internal fun EventRows(events: List<churchEvent>, onDelete: ((churchEvent) -> Unit)? = null, onClick: (Int) -> Unit) {
    // The index passed to onClick is the position in the list given here. The caller must
    // therefore build a route that the details screen resolves against that same list.
    events.forEachIndexed { index, event ->
        Row(Modifier.fillMaxWidth().clickable { onClick(index) }.padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(event.title, fontSize = utils.size15.sp, fontWeight = FontWeight.Bold)
                Text(event.date + " " + event.time + ", " + event.place, fontSize = utils.size14.sp, color = Color.Gray)
            }
            // The bin shows only when onDelete is given. The home screen passes none, so only the
            // favourites screen offers removal.
            if (onDelete != null) IconButton({ onDelete(event) }) { Icon(Icons.Filled.Delete, "Remove " + event.title) }
        }
        Divider()
    }
}

/** An event's title, date, time, place and description. */
@Composable
internal fun ColumnScope.EventDetails(event: churchEvent) {
    Text(event.title, fontSize = utils.size18.sp, fontWeight = FontWeight.Bold)
    Text(event.date + " " + event.time, Modifier.padding(top = 8.dp), fontSize = utils.size14.sp)
    Text(event.place, fontSize = utils.size14.sp, color = Color.Gray)
    Text(event.description, Modifier.padding(top = 12.dp), fontSize = utils.size15.sp)
}

/** The event at [index] of the backend's list, or of the favourites when [from_fav] is "1"; the heart favours it
 *  or takes it back. */
@Composable
fun Church_event_details_view(mainActivity: MainActivity, navController: NavHostController, index: String, from_fav: String) {
    val viewModel = ViewModelProvider(mainActivity)[churchEvent_viewModel::class.java]
    val dao = remember { AppDatabase.getDatabase(mainActivity).churchEventDao() }
    // Starts as null until Room's first emission, which the body uses to tell loading apart from
    // not found.
    val favourites by remember { dao.favourites() }.collectAsState(null)
    val scope = rememberCoroutineScope()
    var event by remember { mutableStateOf<churchEvent?>(null) }
    // Resolved only while nothing is held. A lookup that fails while favourites are still null is
    // retried on a later recomposition, and once found, the event stays shown even after it leaves
    // the favourites. Example: from_fav 1 with index 2 takes favourites[2]; an index that does not
    // parse becomes -1, which getOrNull turns into null.
    if (event == null) event = (if (from_fav == "1") favourites else viewModel.events)?.getOrNull(index.toIntOrNull() ?: -1)
    SettingsPage("Event details", navController) {
        val shown = event
        // While favourites are null nothing is drawn. Once they have arrived, a still-missing
        // event shows no-data.
        if (shown == null) { if (favourites != null) FullScreenNodataFound(Color.Transparent); return@SettingsPage }
        EventDetails(shown)
        // Matched by id, so an event from the backend list counts as favoured when a saved row has
        // the same id.
        val isFavourite = favourites.orEmpty().any { it.id == shown.id }
        // The Room write runs in the screen's coroutine scope. The icon flips when the favourites
        // flow emits the changed list.
        IconButton({ scope.launch { if (isFavourite) dao.delete(shown.id) else dao.insert(shown) } }) {
            Icon(if (isFavourite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, if (isFavourite) "Remove from favourites" else "Add to favourites")
        }
    }
}

/** The favourite events (Room): a tap opens one, the bin removes it. */
@Composable
fun Fav_church_event(mainActivity: MainActivity, navController: NavHostController) {
    val dao = remember { AppDatabase.getDatabase(mainActivity).churchEventDao() }
    val favourites by remember { dao.favourites() }.collectAsState(null)
    val scope = rememberCoroutineScope()
    SettingsPage("Favourite events", navController) {
        // Null means Room has not emitted yet, so the body stays empty.
        val list = favourites ?: return@SettingsPage
        if (list.isEmpty()) return@SettingsPage FullScreenNodataFound(Color.Transparent)
        // Rows delete by id and open details with /index/1, which resolves against this favourites
        // list.
        EventRows(list, { scope.launch { dao.delete(it.id) } }) { navController.navigate(Screen.churcheventdetails.route + "/$it/1") }
    }
}

/** The events' places on the map; switches turn the zoom controls and the satellite view on and off. */
@Composable
fun MapWithSwitchableProperties(navController: NavHostController) {
    val viewModel = ViewModelProvider(LocalContext.current as ComponentActivity)[churchEvent_viewModel::class.java]
    // Loads only when the list is empty, so events already fetched by the home screen are reused.
    LaunchedEffect(Unit) { if (viewModel.events.isEmpty()) viewModel.load() }
    // Each switch below replaces these settings with a changed copy, and the new state recomposes
    // the map.
    var uiSettings by remember { mutableStateOf(MapUiSettings()) }
    var properties by remember { mutableStateOf(MapProperties(mapType = MapType.NORMAL)) }
    SettingsPage("Events map", navController) {
        MapSwitch("Zoom controls", uiSettings.zoomControlsEnabled) { uiSettings = uiSettings.copy(zoomControlsEnabled = it) }
        MapSwitch("Satellite", properties.mapType == MapType.SATELLITE) {
            properties = properties.copy(mapType = if (it) MapType.SATELLITE else MapType.NORMAL)
        }
        GoogleMap(Modifier.fillMaxWidth().height(420.dp), properties = properties, uiSettings = uiSettings) {
            // One marker per event, at its latitude and longitude, titled with the place and with
            // the event title as snippet.
            viewModel.events.forEach { Marker(state = MarkerState(LatLng(it.latitude, it.longitude)), title = it.place, snippet = it.title) }
        }
    }
}

/**
 * A labelled switch whose whole row is toggleable. The Switch gets no handler of its own, so a tap
 * anywhere in the row goes through onChange.
 */
@Composable
private fun MapSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().toggleable(checked, onValueChange = onChange).padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), fontSize = utils.size15.sp)
        Switch(checked, null)
    }
}
