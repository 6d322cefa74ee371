/*
 * Screens for backend videos: the category list, the videos of one category, a player with
 * favourite and share buttons, and the favourites list. Every screen gets the same videoViewModel
 * from the activity's ViewModelProvider, so the list that video_show loads is the one
 * videoplaydemo reads by position. Favourites arrive as a flow collected into state, and toggling
 * them goes through the view model. VideoPlayer chooses a WebView page for type "3" and a
 * VideoView for all other types.
 */
package com.velrovan.somaliholybible.view.video

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.MediaController
import android.widget.VideoView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Entity.roomEntity.favouriteVideo
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.chapterwise_video.youtubePage
import com.velrovan.somaliholybible.view.commonComponent.FullScreenNodataFound
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.video_viewmodel.videoViewModel

/** The video categories from the backend; a tap opens the category's videos. */
@Composable
fun videocategory(navController: NavHostController, mainActivity: MainActivity) {
    // Scoped to the activity, so the instance and its loaded lists are shared by these screens
    // across navigation.
    val viewModel = ViewModelProvider(mainActivity)[videoViewModel::class.java]
    LaunchedEffect(Unit) { viewModel.loadCategories() }
    SettingsPage("Videos", navController) {
        // Row indexes match indexes in categories, so the click handler maps a row back to its
        // category.
        VideoRows(viewModel, viewModel.categories.map { it.category_name }) { index ->
            val category = viewModel.categories[index]
            navController.navigate(
                Screen.videoshow.route + "/" + Uri.encode(category.category_id) + "/" + Uri.encode(category.category_name)
            )
        }
    }
}

/** A category's videos; a tap plays one. */
@Composable
fun video_show(navController: NavHostController, mainActivity: MainActivity, category_id: String?, category_name: String?) {
    val viewModel = ViewModelProvider(mainActivity)[videoViewModel::class.java]
    // Keyed on category_id, so opening a different category loads again.
    LaunchedEffect(category_id) { viewModel.loadVideos(category_id.toString()) }
    SettingsPage(category_name.toString(), navController) {
        VideoRows(viewModel, viewModel.videos.map { it.video_name }) { index ->
            navController.navigate(Screen.videoplay.route + "/" + index + "/" + Uri.encode(category_name.toString()))
        }
    }
}

/** A spinner while loading, "No data found" when nothing came, else one row per title. */
@Composable
private fun ColumnScope.VideoRows(viewModel: videoViewModel, titles: List<String>, onClick: (Int) -> Unit) {
    // loaded is checked first, so the no-data view can appear only after loading ends; failure and
    // an empty list look the same.
    when {
        !viewModel.loaded -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
        viewModel.loadFailed || titles.isEmpty() -> FullScreenNodataFound(Color.Transparent)
        else -> titles.forEachIndexed { index, title ->
            Text(title, Modifier.fillMaxWidth().clickable { onClick(index) }.padding(vertical = 14.dp), fontSize = utils.size15.sp)
            Divider()
        }
    }
}

/** Plays the video at [index] of the category last opened; it can be made a favourite and shared. */
@Composable
fun videoplaydemo(mainActivity: MainActivity, navController: NavHostController, index: String?, categoryName: String?) {
    val viewModel = ViewModelProvider(mainActivity)[videoViewModel::class.java]
    // Starts as an empty list, so the heart shows as not favourite until the flow emits.
    val favourites by viewModel.favourites.collectAsState(initial = emptyList())
    // A missing or non-numeric index becomes -1, and getOrNull gives null for it as for any other
    // out-of-range position.
    val video = viewModel.videos.getOrNull(index?.toIntOrNull() ?: -1)
    SettingsPage(categoryName.toString(), navController) {
        // Returning from the content lambda stops here, so nothing below is composed without a
        // video.
        if (video == null) return@SettingsPage FullScreenNodataFound(Color.Transparent)
        VideoPlayer(video.video_url, video.videouploadtype)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(video.video_name, Modifier.weight(1f), fontSize = utils.size18.sp, fontWeight = FontWeight.Bold)
            // A video counts as favourite when any stored favourite has the same id.
            val isFavourite = favourites.any { it.id == video.id }
            IconButton({
                // The icon changes only when the favourites flow emits the updated list.
                if (isFavourite) viewModel.removeFavourite(video.id)
                else viewModel.addFavourite(favouriteVideo(video.id, categoryName.toString(), video.video_name, video.video_url, video.videouploadtype))
            }) {
                Icon(if (isFavourite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, if (isFavourite) "Remove from favourites" else "Add to favourites")
            }
            IconButton({
                // Shares the name and URL as two lines of plain text through the system chooser.
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, video.video_name + "\n" + video.video_url)
                mainActivity.startActivity(Intent.createChooser(send, null))
            }) { Icon(Icons.Filled.Share, "Share") }
        }
    }
}

/** The favourite videos: a tap plays one above the list, the bin removes one. */
@Composable
fun favvideoplaydemo(mainActivity: MainActivity, navController: NavHostController) {
    val viewModel = ViewModelProvider(mainActivity)[videoViewModel::class.java]
    // Null as the start value lets a not-yet-loaded list show nothing, while an empty list shows
    // the no-data view.
    val favourites by viewModel.favourites.collectAsState(initial = null)
    var playing by remember { mutableStateOf<favouriteVideo?>(null) }
    SettingsPage("Favourite videos", navController) {
        val list = favourites ?: return@SettingsPage
        if (list.isEmpty()) return@SettingsPage FullScreenNodataFound(Color.Transparent)
        // The player shows only while the chosen video is still in the list, so removing it also
        // removes the player.
        playing?.takeIf { it in list }?.let { VideoPlayer(it.video_url, it.videouploadtype) }
        list.forEach { video ->
            Row(Modifier.fillMaxWidth().clickable { playing = video }, verticalAlignment = Alignment.CenterVertically) {
                Text(video.video_name, Modifier.weight(1f).padding(vertical = 14.dp), fontSize = utils.size15.sp)
                IconButton({ viewModel.removeFavourite(video.id) }) { Icon(Icons.Filled.Delete, "Remove " + video.video_name) }
            }
            Divider()
        }
    }
}

/** Plays [url]: a YouTube link (type "3") in its player page in a WebView, any other in Android's VideoView. */
@Composable
private fun VideoPlayer(url: String, type: String) {
    // key(url) throws away and rebuilds the view when the URL changes; AndroidView's factory runs
    // only when the view is created.
    key(url) {
        val modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(Color.Black)
        // The type is compared as the string "3".
        if (type == "3") AndroidView({ context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                loadDataWithBaseURL("https://www.youtube.com", youtubePage(url), "text/html", "utf-8", null)
            }
        }, modifier)
        else AndroidView({ context ->
            VideoView(context).apply {
                // The playback controls are anchored to this VideoView.
                setMediaController(MediaController(context).also { it.setAnchorView(this) })
                setVideoURI(Uri.parse(url))
                // Playback starts as soon as the view is created.
                start()
            }
        }, modifier)
    }
}
