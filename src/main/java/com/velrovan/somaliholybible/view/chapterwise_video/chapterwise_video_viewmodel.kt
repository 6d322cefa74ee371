package com.velrovan.somaliholybible.view.chapterwise_video

import android.net.Uri
import android.webkit.JavascriptInterface
import android.widget.VideoView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.velrovan.somaliholybible.Entity.ApiEntity.chapterwisevideo.chapterwise_videos.Data

/** Which duration of the playing video a player callback reports. */
enum class DURATION { TOTAL }

/** The video in the player and its place in the related-videos row. */
data class VideoDataState(val data: Data, val index: Int)

/** The chapter video player: the selected video, Android's VideoView playing it (file URLs) and its duration. */
class chapterwise_video_viewmodel : ViewModel() {
    var selectedVideoid by mutableStateOf("")
    private val selected = mutableStateOf<VideoDataState?>(null)
    var selectedVideoData: VideoDataState
        get() = selected.value!!
        set(value) { selected.value = value }
    var showPauseScreen by mutableStateOf(false)
    var chapterVideoPlayer: VideoView? = null
    var totalDuration by mutableLongStateOf(0L)

    fun playVideo(uri: Uri) {
        chapterVideoPlayer?.setVideoURI(uri)
        chapterVideoPlayer?.start()
    }

    fun DurationUpdate(type: DURATION, value: Long) {
        if (type == DURATION.TOTAL) totalDuration = value
    }
}

fun VideoView.play() = start()

/** The YouTube player page's state (YT.PlayerState: -1 unstarted, 1 playing, 2 paused), which the page reports. */
class YoutubeVideoViewModel : ViewModel() {
    var state by mutableIntStateOf(-1)

    fun resetYoutubePlayer() {
        state = -1
    }

    @JavascriptInterface
    fun onStateChange(newState: Int) {
        state = newState
    }
}

/** A page playing the YouTube video [url] with the IFrame player API; playVideo() resumes it. */
fun youtubePage(url: String): String {
    val id = Uri.parse(url).let { it.getQueryParameter("v") ?: it.lastPathSegment }
    return """<html><body style="margin:0"><div id="player"></div>
<script src="https://www.youtube.com/iframe_api"></script><script>
var player;
function onYouTubeIframeAPIReady() { player = new YT.Player('player', { width: '100%', height: '100%', videoId: '$id',
  playerVars: { autoplay: 1, playsinline: 1 },
  events: { onStateChange: function (e) { if (window.Android) Android.onStateChange(e.data); } } }); }
function playVideo() { player.playVideo(); }
</script></body></html>"""
}
