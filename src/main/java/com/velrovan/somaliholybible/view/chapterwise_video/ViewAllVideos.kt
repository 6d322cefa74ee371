package com.velrovan.somaliholybible.view.chapterwise_video

import android.net.Uri
import android.webkit.WebView
import android.widget.VideoView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.Entity.ApiEntity.chapterwisevideo.chapterwise_videos.Data
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.commonUI.stringEncode
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.utils

/**
 * A chapter's videos: the selected one plays on top (Android's VideoView for a file URL, the YouTube page in a
 * WebView for type "3"), the related-videos row below selects another.
 */
@Composable
fun ViewAllVideos(mainActivity: MainActivity, navController: NavHostController, videos: List<Data>) {
    val viewModel = ViewModelProvider(mainActivity)[chapterwise_video_viewmodel::class.java]
    val youtubeVideoViewModel = ViewModelProvider(mainActivity)[YoutubeVideoViewModel::class.java]
    val scope = rememberCoroutineScope()
    val lazyRowState = rememberLazyListState()
    val webView = remember {
        WebView(mainActivity).apply {
            settings.javaScriptEnabled = true
            addJavascriptInterface(youtubeVideoViewModel, "Android")
        }
    }
    remember(videos) {
        viewModel.selectedVideoData = VideoDataState(videos[0], 0)
        viewModel.selectedVideoid = videos[0].id
    }
    val selected = viewModel.selectedVideoData.data
    SettingsPage("Chapter videos", navController) {
        Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(Color.Black)) {
            if (selected.videouploadtype == "3") {
                AndroidView({ webView }, Modifier.fillMaxSize(), update = {
                    if (it.tag != selected.video_url) {
                        it.tag = selected.video_url
                        it.loadDataWithBaseURL("https://www.youtube.com", youtubePage(selected.video_url), "text/html", "utf-8", null)
                    }
                })
            } else {
                AndroidView({ context ->
                    VideoView(context).also { player ->
                        viewModel.chapterVideoPlayer = player
                        player.setOnPreparedListener { viewModel.DurationUpdate(DURATION.TOTAL, it.duration.toLong()) }
                        viewModel.playVideo(Uri.parse(viewModel.selectedVideoData.data.video_url))
                    }
                }, Modifier.fillMaxSize().clickable {
                    viewModel.chapterVideoPlayer?.pause()
                    viewModel.showPauseScreen = true
                })
                if (viewModel.showPauseScreen) {
                    IconButton({
                        viewModel.showPauseScreen = false
                        viewModel.chapterVideoPlayer?.play()
                    }, Modifier.align(Alignment.Center)) { Icon(Icons.Filled.PlayArrow, "Play", tint = Color.White) }
                }
            }
        }
        Text(selected.video_name, Modifier.padding(top = 8.dp), fontSize = utils.size18.sp, fontWeight = FontWeight.Bold)
        Text(selected.videoDuration, fontSize = utils.size14.sp)
        Text("Related videos", Modifier.padding(vertical = 8.dp), fontSize = utils.size15.sp, fontWeight = FontWeight.Bold)
        LazyRow(state = lazyRowState) {
            itemsIndexed(videos) { index, item ->
                Column(Modifier.width(160.dp).padding(end = 8.dp).clickable {
                    LandscapeVideoClickHandler(mainActivity, scope, viewModel, item, item, index, youtubeVideoViewModel, webView, lazyRowState)("")
                }) {
                    Box(Modifier.fillMaxWidth().height(90.dp).background(if (item.id == viewModel.selectedVideoid) Color.DarkGray else Color.Gray)) {
                        Icon(Icons.Filled.PlayArrow, null, Modifier.align(Alignment.Center), tint = Color.White)
                    }
                    Text(item.video_name, fontSize = utils.size14.sp)
                }
            }
        }
    }
}

/** The videos the backend has for a chapter; none when it has none or cannot be reached. */
suspend fun chapterVideos(book_num: String, chapter_id: String): List<Data> =
    try { RetrofitClient.api.chapterwiseVideos(book_num, chapter_id) } catch (e: Exception) { emptyList() }

/** Opens [videos] (a chapter's, at least one) in ViewAllVideos; each field travels encoded, as its route decodes it. */
fun NavHostController.openChapterVideos(videos: List<Data>) {
    val encoded = videos.map { video ->
        Gson().toJsonTree(video).asJsonObject.entrySet().associate { (key, value) -> key to stringEncode(value.asString) }
    }
    navigate(Screen.ViewAllVideos.route + "/" + Uri.encode(Gson().toJson(encoded)))
}
