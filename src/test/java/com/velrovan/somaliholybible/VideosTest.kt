/*
 * Tests the video screens by walking from the dashboard menu into categories and checking the
 * platform views on screen. `views` walks the activity's view tree, parent first. `find` takes the
 * first view of a given type, and `playing` reports a VideoView's URI only while its shadow is in
 * the START state. `server` is stopped where a failed load is wanted, and its video URLs are
 * expected elsewhere. The active network is removed through the ConnectivityManager shadow to test
 * the online-only row.
 */
package com.velrovan.somaliholybible

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.VideoView
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class VideosTest : DashboardTest() {
    /**
     * Recursive: a view followed by every view under it, down to the leaves.
     */
    private fun views(view: View = rule.activity.window.decorView): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private inline fun <reified T : View> find(): T? = views().filterIsInstance<T>().firstOrNull()

    /**
     * Returns null both when there is no VideoView and when one exists but is not started.
     */
    private fun playing(): String? {
        // Idling first lets the last click create and start the player.
        rule.waitForIdle()
        val player = find<VideoView>() ?: return null
        val shadow = shadowOf(player)
        return shadow.videoURIString.takeIf { shadow.currentVideoState == ShadowVideoView.START }
    }

    /** Dashboard menu → Videos → Bible stories → The creation. */
    private fun playTheCreation() {
        rule.onNodeWithContentDescription("Menu").performClick()
        tap("Videos", "Bible stories")
        tap("Bible stories", "Noah and the ark")
        tap("The creation", "Add to favourites")
    }

    @Test
    fun aCategoryListsItsVideosAndPlayingOneStartsThePlayerWithItsUrl() {
        rule.onNodeWithContentDescription("Menu").performClick()
        tap("Videos", "Worship songs")
        tap("Bible stories", "The creation")
        waitFor("Noah and the ark")
        rule.onNodeWithText("Morning hymn").assertDoesNotExist()
        tap("The creation", "Add to favourites")
        assertEquals("http://127.0.0.1:8765/videos/creation.mp4", playing())

        rule.onNodeWithContentDescription("Share").performClick()
        val chooser = shadowOf(rule.activity).nextStartedActivity
        // The shared text is the title, a newline, then the video URL.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("The creation\nhttp://127.0.0.1:8765/videos/creation.mp4", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aCategoryTheServerCannotGiveShowsNoData() {
        // With `server` stopped, the categories can't load, so the list shows its empty text.
        server.stop()
        rule.onNodeWithContentDescription("Menu").performClick()
        tap("Videos", "No data found")
    }

    @Test
    fun aFavouriteIsListedPlaysAndIsRemoved() {
        playTheCreation()
        rule.onNodeWithContentDescription("Add to favourites").performClick()
        waitFor("Remove from favourites")
        // Three Backs undo the three screens that `playTheCreation` opened.
        repeat(3) { rule.onNodeWithContentDescription("Back").performClick(); rule.waitForIdle() }
        tap("Favourite videos", "The creation")
        // Listing the favourites doesn't start playback; only a tap on the row does.
        assertEquals(null, playing())
        rule.onNodeWithText("The creation").performClick()
        assertEquals("http://127.0.0.1:8765/videos/creation.mp4", playing())
        rule.onNodeWithContentDescription("Remove The creation").performClick()
        waitFor("No data found")
    }

    @Test
    fun aChaptersVideosOpenFromTheReaderOnlyWhenTheServerHasSomeAndTheRowSwitchesOnlyOnline() {
        rule.runOnUiThread { nav.navigate("home?counter=0&chap=2") }
        waitFor("2")
        rule.waitForIdle()
        // Chapter 2 gets no Chapter videos button.
        rule.onNodeWithContentDescription("Chapter videos").assertDoesNotExist()
        rule.runOnUiThread { nav.navigate("home?counter=0&chap=1") }
        // The button appears only after the answer for chapter 1 arrives, so this waits rather
        // than checking at once.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Chapter videos").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Chapter videos").performClick()
        waitFor("Related videos")
        waitFor("Genesis 1 read aloud")
        // The first related video starts playing as soon as the screen opens.
        assertEquals("http://127.0.0.1:8765/videos/genesis_1.mp4", playing())

        rule.onNodeWithText("Genesis 1 read aloud").performClick()
        waitFor("03:05")
        // This row plays in a WebView, and the page passed to `loadDataWithBaseURL` must name the
        // video id.
        val page = shadowOf(find<WebView>()!!).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("videoId: 'placeholder102'"))

        // With no active network, tapping another row only shows a toast, and the current video
        // with its 03:05 label stays.
        shadowOf(rule.activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        rule.onNodeWithText("Genesis 1: the creation").performClick()
        rule.waitForIdle()
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("03:05").assertExists()
    }
}
