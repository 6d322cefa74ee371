/*
 * Shows the favourite wallpapers and hands over to the wallpaper pager. The favourites come from a
 * view-model flow; before that flow first emits a spinner shows. When a favourite is tapped, or
 * imageUrl matches one, this screen fills the top-level listofwallpapers and calls
 * wallpaperdownload at that page instead of drawing its own list. The top-level vars are
 * process-wide mutable state, so the list written here is what wallpaperdownload receives
 * alongside the page.
 */
package com.velrovan.somaliholybible.view.wallpaper

import android.Manifest
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.commonUI.ScreenOreientation
import com.velrovan.somaliholybible.model.imagecatergoriesData
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.commonComponent.FullScreenNodataFound
import com.velrovan.somaliholybible.viewModel.wallpaperfavourite_viewmodel

/** The wallpapers the pager shows. */
var listofwallpapers: List<imagecatergoriesData> = emptyList()

/** Set when a wallpaper is being applied. */
var animationyn = false

/** A wallpaper waiting to be set (its URL and where), for the set-as dialog. */
var wallpapersetandslide_url: String? = null
var wallpapersetandslide_home: Boolean? = null
var wallpapersetandslide_lock: Boolean? = null

/** Asks for the storage permissions that setting a wallpaper checks. */
fun requestStoragePermission(mainActivity: MainActivity) {
    // Both storage permissions are requested together with request code 100; the answer comes back
    // through the activity's permission-result callback.
    ActivityCompat.requestPermissions(
        mainActivity,
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
        100
    )
}

/** The favourite wallpapers; one (or the one at [imageUrl]) opens in the wallpaper pager. */
@Composable
fun wallpaperfavourite(navController: NavHostController, mainActivity: MainActivity, imageUrl: String) {
    val viewModel = ViewModelProvider(mainActivity).get(wallpaperfavourite_viewmodel::class.java)
    // Null until the flow first emits, which is what shows the spinner.
    val favourites by viewModel.favourites.collectAsState(null)
    var opened by remember { mutableStateOf<Int?>(null) }
    val items = favourites
    // The index of the favourite whose URL equals imageUrl, or -1 when none matches or the list is
    // not loaded.
    val start = items?.indexOfFirst { it.favourite_imageurl == imageUrl } ?: -1
    // A tap wins over the imageUrl match; -1 becomes null and the list shows. If imageUrl matches
    // item 2 and nothing was tapped, the pager opens on page 2.
    val page = opened ?: start.takeIf { it >= 0 }
    if (items != null && page != null) {
        // Filled before wallpaperdownload is called, with only the URL and image id; the other
        // fields are empty strings.
        listofwallpapers = items.map { imagecatergoriesData("", it.favourite_imageurl, it.image_id, "") }
        wallpaperdownload(page.toString(), mainActivity, navController, "Favourite wallpapers")
        // Returning keeps the favourites list from also composing on this pass.
        return
    }
    SettingsPage("Favourite wallpapers", navController) {
        when {
            items == null -> CircularProgressIndicator()
            items.isEmpty() -> FullScreenNodataFound(Color.Transparent)
            else -> items.indices.forEach { i ->
                Box(Modifier.fillMaxWidth().aspectRatio(0.6f).clickable { opened = i }) {
                    WallpaperFavouriteImageContent(items, i, ScreenOreientation(mainActivity))
                }
            }
        }
    }
}
