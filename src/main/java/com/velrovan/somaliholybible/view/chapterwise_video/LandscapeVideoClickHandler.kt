/*
 * Handles a click on a related video. When online, it launches a coroutine that marks the item
 * selected, then either switches to it or resumes it, and finally centers it in the row; offline,
 * it only shows a toast. Items with videouploadtype "3" are driven through JavaScript in the
 * WebView, and all others through the view model's own player. The String argument is never read.
 */
package com.velrovan.somaliholybible.view.chapterwise_video

import android.net.Uri
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListState
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.view.bible_story.animateScrollAndCentralizeItem
import com.velrovan.somaliholybible.view.checkForInternet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LandscapeVideoClickHandler(
    private val mainActivity: MainActivity,
    private val scope: CoroutineScope,
    private val viewModel: chapterwise_video_viewmodel,
    private val item: com.velrovan.somaliholybible.Entity.ApiEntity.chapterwisevideo.relatedvideos.Data,
    private val details: com.velrovan.somaliholybible.Entity.ApiEntity.chapterwisevideo.chapterwise_videos.Data,
    private val index: Int,
    private val youtubeVideoViewModel: YoutubeVideoViewModel,
    private val webView: WebView,
    private val lazyRowState: LazyListState
) : (String) -> Unit {
    override fun invoke(p1: String) {
        if (mainActivity.checkForInternet()) {
            scope.launch {
                viewModel.selectedVideoid = item.id
                // URLs are compared rather than ids, so a different item with the same video_url
                // is treated as already loaded and is only resumed.
                if (viewModel.selectedVideoData.data.video_url != item.video_url) {
                    // The state is set before playback so that playVideo below reads its URL from
                    // the state just stored.
                    viewModel.selectedVideoData = VideoDataState(details, index)
                    if (item.videouploadtype == "3") {
                        youtubeVideoViewModel.resetYoutubePlayer()
                        // playVideo() is sent only when the YouTube state is not 1, and the pause
                        // overlay is hidden at the same moment.
                        if (youtubeVideoViewModel.state != 1) {
                            viewModel.showPauseScreen = false
                            webView.loadUrl("javascript:playVideo();")
                        }
                    } else {
                        viewModel.playVideo(Uri.parse(viewModel.selectedVideoData.data.video_url))
                    }
                } else {
                    if (item.videouploadtype == "3") {
                        if (youtubeVideoViewModel.state != 1) {
                            viewModel.showPauseScreen = false
                            webView.loadUrl("javascript:playVideo();")
                        }
                    } else {
                        // A null player gives null here, which also counts as not playing; the
                        // safe call then makes play() do nothing.
                        if (viewModel.chapterVideoPlayer?.isPlaying != true) {
                            viewModel.showPauseScreen = false
                            viewModel.chapterVideoPlayer?.play()
                        }
                    }
                    // In this branch the state is rewritten after resuming, which refreshes the
                    // index even though the URL is the same.
                    viewModel.selectedVideoData = VideoDataState(details, index)
                }
                // Runs last in both branches and passes this coroutine scope, so the row scrolls
                // to center index after the selection changes.
                animateScrollAndCentralizeItem(lazyRowState, index, this)
            }
        } else {
            // Offline clicks change no selection or playback state.
            Toast.makeText(
                mainActivity,
                mainActivity.resources.getString(R.string.no_internet),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }
}
