package com.velrovan.somaliholybible

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.VideoView
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Utils.Development
import com.velrovan.somaliholybible.navigation.SetUpNavigation
import com.velrovan.somaliholybible.view.chapterwise_video.chapterVideos
import com.velrovan.somaliholybible.view.chapterwise_video.openChapterVideos
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class VideosTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private lateinit var nav: NavHostController
    private lateinit var server: StubServer

    @Before
    fun start() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        server = StubServer().start()
        Development.baseUrl = server.url
        rule.activity.getSharedPreferences("somaliholybible", Context.MODE_PRIVATE).edit()
            .putBoolean("onboardingSeen", true).commit()
        rule.runOnUiThread { rule.activity.setContent { nav = rememberNavController(); SetUpNavigation(nav, rule.activity) } }
        waitFor("New Testament")
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(hasText(text) or hasContentDescription(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(text: String, next: String) {
        rule.onAllNodesWithText(text).onFirst().performScrollTo().performClick()
        waitFor(next)
    }

    private fun views(view: View = rule.activity.window.decorView): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private inline fun <reified T : View> find(): T? = views().filterIsInstance<T>().firstOrNull()

    private fun playing(): String? {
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
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("The creation\nhttp://127.0.0.1:8765/videos/creation.mp4", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aCategoryTheServerCannotGiveShowsNoData() {
        server.stop()
        rule.onNodeWithContentDescription("Menu").performClick()
        tap("Videos", "No data found")
    }

    @Test
    fun aFavouriteIsListedPlaysAndIsRemoved() {
        playTheCreation()
        rule.onNodeWithContentDescription("Add to favourites").performClick()
        waitFor("Remove from favourites")
        repeat(3) { rule.onNodeWithContentDescription("Back").performClick(); rule.waitForIdle() }
        tap("Favourite videos", "The creation")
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
        rule.onNodeWithContentDescription("Chapter videos").assertDoesNotExist()
        rule.runOnUiThread { nav.navigate("home?counter=0&chap=1") }
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Chapter videos").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Chapter videos").performClick()
        waitFor("Related videos")
        waitFor("Genesis 1 read aloud")
        assertEquals("http://127.0.0.1:8765/videos/genesis_1.mp4", playing())

        rule.onNodeWithText("Genesis 1 read aloud").performClick()
        waitFor("03:05")
        val page = shadowOf(find<WebView>()!!).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("videoId: 'placeholder102'"))

        shadowOf(rule.activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        rule.onNodeWithText("Genesis 1: the creation").performClick()
        rule.waitForIdle()
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("03:05").assertExists()
    }
}
