/*
 * Finds churches near the device's last known location and shows them, along with one church's
 * details and events and a church saved to my library. Every screen shares the activity-scoped
 * nearbychurch_viewModel: the list screen loads it from a location and sets selected on a tap, and
 * the detail and event screens read selected. My library sets selectedSaved for the last screen.
 * Saving and removing churches go straight to the Room DAO for saved churches.
 */
package com.velrovan.somaliholybible.view.nearbychurch

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.savedChurch
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.navigation.navigateBack
import com.velrovan.somaliholybible.view.BannerAdStaus
import com.velrovan.somaliholybible.view.Church_Event.EventDetails
import com.velrovan.somaliholybible.view.Church_Event.EventRows
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.ads_Controller
import com.velrovan.somaliholybible.view.commonComponent.FullScreenNodataFound
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.distanceKm
import com.velrovan.somaliholybible.viewModel.nearbychurch_viewModel
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Either permission is enough; the code asks for both and goes on when any one is granted.
 */
private val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/** The last location Android's location service knows from an enabled provider, or null. */
private fun lastLocation(context: Context): Location? {
    val manager = context.getSystemService(LocationManager::class.java) ?: return null
    // getProviders(true) keeps only enabled providers, and the first one with a cached fix wins;
    // no fresh fix is requested, so the result is null when no provider has one. It is called only
    // after a permission check or grant.
    return manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
}

/**
 * Locale.US fixes the decimal point, so 12.46 km prints as "12.5 km" whatever the device language.
 */
private fun km(from: Location, latitude: Double, longitude: Double) = String.format(Locale.US, "%.1f km", distanceKm(from, latitude, longitude))

/** The churches near the user (asking for the location permission first), nearest first; a tap opens one. */
@Composable
fun NearbyChurchHomeScreen(mainActivity: MainActivity, navController: NavHostController) {
    val viewModel = ViewModelProvider(mainActivity)[nearbychurch_viewModel::class.java]
    var noLocation by remember { mutableStateOf(false) }
    // With no cached location the page shows the location notice instead of loading.
    val locate = { lastLocation(mainActivity)?.let { viewModel.load(it) } ?: run { noLocation = true } }
    // The result map has one entry per requested permission, so coarse access alone is enough to
    // try locating.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.containsValue(true)) locate() else noLocation = true
    }
    // Keyed on Unit, so the permission check runs once when the page enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        if (locationPermissions.any { ContextCompat.checkSelfPermission(mainActivity, it) == PackageManager.PERMISSION_GRANTED }) locate()
        else permission.launch(locationPermissions)
    }
    SettingsPage("Nearby churches", navController) {
        val location = viewModel.location
        // A missing location wins first; then the spinner shows until both a location and a
        // finished load exist, and only after that does a failed or empty result show the no-data
        // view.
        when {
            noLocation -> Text("Your location is not known. Turn on location and allow the app to use it.", color = Color.Gray)
            location == null || !viewModel.loaded -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            viewModel.loadFailed || viewModel.churches.isEmpty() -> FullScreenNodataFound(Color.Transparent)
            else -> viewModel.churches.forEach { church ->
                Column(Modifier.fillMaxWidth().clickable {
                    viewModel.selected = church
                    navController.navigate(Screen.nearbychurchdescription.route)
                }.padding(vertical = 10.dp)) {
                    Text(church.name, fontSize = utils.size15.sp, fontWeight = FontWeight.Bold)
                    // The distance is measured from the location the list was loaded with and
                    // follows the address, as in "Main Street, 3.2 km".
                    Text(church.address + ", " + km(location, church.latitude, church.longitude), fontSize = utils.size14.sp, color = Color.Gray)
                }
                Divider()
            }
        }
        ads_Controller().NearByChurchBottom_View(mainActivity, BannerAdStaus.MutipleBanner, Modifier)
    }
}

/**
 * Shared by both detail pages; the distance line appears only when a distance string is given.
 */
@Composable
private fun ChurchDetails(name: String, address: String, description: String, distance: String?) {
    Text(name, fontSize = utils.size18.sp, fontWeight = FontWeight.Bold)
    Text(address, fontSize = utils.size14.sp, color = Color.Gray)
    if (distance != null) Text("$distance away", fontSize = utils.size14.sp, color = Color.Gray)
    Text(description, Modifier.padding(vertical = 12.dp), fontSize = utils.size15.sp)
}

/** The church chosen in the list: its description, saving it in my library, and its events (a tap opens one). */
@Composable
fun description_page(mainActivity: MainActivity, navController: NavHostController) {
    val viewModel = ViewModelProvider(mainActivity)[nearbychurch_viewModel::class.java]
    val church = viewModel.selected
    val dao = remember { AppDatabase.getDatabase(mainActivity).savedChurchDao() }
    val saved by remember { dao.all() }.collectAsState(emptyList())
    val scope = rememberCoroutineScope()
    SettingsPage(church?.name ?: "Church", navController) {
        // With no church tapped, the page shows the no-data view and stops there.
        if (church == null) return@SettingsPage FullScreenNodataFound(Color.Transparent)
        // The distance needs the list's location and is left out when the view model has none.
        ChurchDetails(church.name, church.address, church.description, viewModel.location?.let { km(it, church.latitude, church.longitude) })
        // The button toggles on this check; the saved flow emits again after the insert or delete,
        // which flips the label.
        val isSaved = saved.any { it.id == church.id }
        TextButton({
            scope.launch {
                if (isSaved) dao.delete(church.id)
                else dao.insert(savedChurch(church.id, church.name, church.address, church.description, church.latitude, church.longitude))
            }
        }) { Text(if (isSaved) "Remove from my library" else "Save to my library") }
        Text("Events", Modifier.padding(top = 12.dp), fontSize = utils.size15.sp, fontWeight = FontWeight.Bold)
        // Event routes carry the event's index within selected.events, which Event_details_view
        // looks up again.
        if (church.events.isNullOrEmpty()) Text("No events", color = Color.Gray)
        else EventRows(church.events) { navController.navigate(Screen.nearbychurchevent.route + "/$it") }
    }
}

/** The event at [index] of the chosen church's events. */
@Composable
fun Event_details_view(mainActivity: MainActivity, navController: NavHostController, index: String) {
    val viewModel = ViewModelProvider(mainActivity)[nearbychurch_viewModel::class.java]
    // A bad or out-of-range index, or no selected church, gives null and the no-data view; "abc"
    // becomes -1 here.
    val event = viewModel.selected?.events?.getOrNull(index.toIntOrNull() ?: -1)
    SettingsPage("Event details", navController) {
        if (event == null) FullScreenNodataFound(Color.Transparent) else EventDetails(event)
    }
}

/** The church opened from my library; it can be removed from there. */
@Composable
fun nearbychurchDescriptionFromMyLib(mainActivity: MainActivity, navController: NavHostController) {
    val viewModel = ViewModelProvider(mainActivity)[nearbychurch_viewModel::class.java]
    val church = viewModel.selectedSaved
    val dao = remember { AppDatabase.getDatabase(mainActivity).savedChurchDao() }
    val scope = rememberCoroutineScope()
    SettingsPage(church?.name ?: "Church", navController) {
        // selectedSaved is set by the my-library list before it navigates here; without it the
        // page shows no data.
        if (church == null) return@SettingsPage FullScreenNodataFound(Color.Transparent)
        // The distance appears only if the list screen loaded a location earlier in this activity.
        ChurchDetails(church.name, church.address, church.description, viewModel.location?.let { km(it, church.latitude, church.longitude) })
        // Going back waits until the delete has finished and is posted to the UI thread, so my
        // library shows only after the row is gone.
        TextButton({ scope.launch { dao.delete(church.id); mainActivity.runOnUiThread { navController.navigateBack() } } }) { Text("Remove from my library") }
    }
}
