package com.velrovan.somaliholybible

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Utils.Development
import com.velrovan.somaliholybible.navigation.SetUpNavigation
import com.velrovan.somaliholybible.viewModel.FM_viewmodel.fmViewModel
import com.velrovan.somaliholybible.viewModel.backgroundMusic_viewmodel.backgroundMusicViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import stubs.server.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FmMusicTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private lateinit var nav: NavHostController
    private lateinit var server: StubServer

    @Before
    fun start() {
        // The view-model factory keeps the first test's Application for good; each test has its own.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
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

    private fun press(description: String, next: String) {
        rule.onNodeWithContentDescription(description).performClick()
        waitFor(next)
    }

    private fun openFromMenu(entry: String, next: String) {
        rule.onNodeWithContentDescription("Menu").performClick()
        tap(entry, next)
    }

    private fun radio() = rule.runOnIdle { shadowOf(ViewModelProvider(rule.activity)[fmViewModel::class.java].player!!) }

    private fun music() = rule.runOnIdle { ViewModelProvider(rule.activity)[backgroundMusicViewModel::class.java] }

    @Test
    fun aChosenStationPlaysItsStreamAndTheButtonsPauseAndChangeStation() {
        openFromMenu("FM radio", "Grace Radio")
        tap("Grace Radio", "Pause")
        assertEquals(DataSource.toDataSource(server.url + "fm/grace_radio.wav"), radio().dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, radio().state)

        press("Pause", "Play")
        assertEquals(ShadowMediaPlayer.State.PAUSED, radio().state)
        press("Next station", "Psalms FM")
        press("Next station", "Hope FM")
        waitFor("Pause")
        assertEquals(DataSource.toDataSource(server.url + "fm/hope_fm.wav"), radio().dataSource)
        press("Previous station", "Psalms FM")
    }

    @Test
    fun aFavouriteStationIsListedPlaysAndIsRemoved() {
        openFromMenu("FM radio", "Hope FM")
        tap("Hope FM", "Add to favourites")
        press("Add to favourites", "Remove from favourites")
        repeat(2) { rule.onNodeWithContentDescription("Back").performClick(); rule.waitForIdle() }
        tap("Favourite stations", "Hope FM")
        rule.onNodeWithText("Grace Radio").assertDoesNotExist()
        tap("Hope FM", "Pause")
        assertEquals(DataSource.toDataSource(server.url + "fm/hope_fm.wav"), radio().dataSource)
        press("Back", "Remove Hope FM")
        press("Remove Hope FM", "No data found")
    }

    @Test
    fun aDownloadedTrackIsListedPlaysBehindTheReaderAndIsDeleted() {
        openFromMenu("Background music", "Download Calm tone")
        press("Download Calm tone", "Play Calm tone")
        val file = File(rule.activity.filesDir, "backgroundmusic/Calm tone")
        assertEquals(File("../stubs/server/data/backgroundmusic/calm_tone.wav").readBytes().toList(), file.readBytes().toList())
        rule.onNodeWithContentDescription("Download Soft tone").assertExists()

        press("Play Calm tone", "Stop Calm tone")
        val player = shadowOf(music().player!!)
        assertEquals(DataSource.toDataSource(file.path), player.dataSource)
        rule.runOnUiThread { nav.navigate("home") }
        rule.waitForIdle()
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)

        rule.runOnUiThread { nav.navigate("only_downloaded_item") }
        waitFor("Stop Calm tone")
        rule.onNodeWithText("Soft tone").assertDoesNotExist()
        press("Delete Calm tone", "No data found")
        assertFalse(file.exists())
        assertNull(music().player)
    }

    @Test
    fun aFailedDownloadSaysSoAndLeavesTheTrackToDownload() {
        openFromMenu("Background music", "Download Calm tone")
        server.stop()
        press("Download Calm tone", "Download Calm tone")
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast())
        assertFalse(File(rule.activity.filesDir, "backgroundmusic/Calm tone").exists())
    }
}
