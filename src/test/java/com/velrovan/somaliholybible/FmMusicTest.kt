/*
 * Tests the FM radio and background music screens on top of DashboardTest, reading the players the
 * view models hold through Robolectric's MediaPlayer shadow. Every media source gets a fixed
 * length, so players can prepare and start without real audio. Stations stream from the StubServer
 * under fm/, and background tracks are downloaded from it into files/backgroundmusic, played, kept
 * playing across navigation and deleted. A download with the server stopped must leave no file.
 */
package com.velrovan.somaliholybible

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.velrovan.somaliholybible.viewModel.FM_viewmodel.fmViewModel
import com.velrovan.somaliholybible.viewModel.backgroundMusic_viewmodel.backgroundMusicViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FmMusicTest : DashboardTest() {
    @Before
    fun mediaInfo() {
        // MediaInfo(1000, 0) gives every data source a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    /**
     * For icon buttons found by description; waits for the text the click should bring up.
     */
    private fun press(description: String, next: String) {
        rule.onNodeWithContentDescription(description).performClick()
        waitFor(next)
    }

    /**
     * runOnIdle reads the activity-scoped fmViewModel once composition settles; its player must
     * already exist, or !! fails.
     */
    private fun radio() = rule.runOnIdle { shadowOf(ViewModelProvider(rule.activity)[fmViewModel::class.java].player!!) }

    private fun music() = rule.runOnIdle { ViewModelProvider(rule.activity)[backgroundMusicViewModel::class.java] }

    @Test
    fun aChosenStationPlaysItsStreamAndTheButtonsPauseAndChangeStation() {
        openFromMenu("FM radio", "Grace Radio")
        tap("Grace Radio", "Pause")
        // The stream URL is the server URL plus the station's file, grace_radio.wav for Grace
        // Radio.
        assertEquals(DataSource.toDataSource(server.url + "fm/grace_radio.wav"), radio().dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, radio().state)

        press("Pause", "Play")
        assertEquals(ShadowMediaPlayer.State.PAUSED, radio().state)
        // Next steps from Grace Radio to Psalms FM and then to Hope FM; Previous then goes back to
        // Psalms FM.
        press("Next station", "Psalms FM")
        press("Next station", "Hope FM")
        // Waiting for Pause shows that the new station has started before its source is checked.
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
        // Back from the player leads to the favourites list, which has a remove button for each
        // station.
        press("Back", "Remove Hope FM")
        press("Remove Hope FM", "No data found")
    }

    @Test
    fun aDownloadedTrackIsListedPlaysBehindTheReaderAndIsDeleted() {
        openFromMenu("Background music", "Download Calm tone")
        press("Download Calm tone", "Play Calm tone")
        val file = File(rule.activity.filesDir, "backgroundmusic/Calm tone")
        // The file is named after the track title, and its content must match the served WAV byte
        // for byte.
        assertEquals(File("../stubs/server/data/backgroundmusic/calm_tone.wav").readBytes().toList(), file.readBytes().toList())
        rule.onNodeWithContentDescription("Download Soft tone").assertExists()

        press("Play Calm tone", "Stop Calm tone")
        val player = shadowOf(music().player!!)
        assertEquals(DataSource.toDataSource(file.path), player.dataSource)
        // Leaving the music screen for home must not stop the background player.
        rule.runOnUiThread { nav.navigate("home") }
        rule.waitForIdle()
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)

        // only_downloaded_item lists downloaded tracks alone, so Soft tone, which was never
        // downloaded, is absent.
        rule.runOnUiThread { nav.navigate("only_downloaded_item") }
        waitFor("Stop Calm tone")
        rule.onNodeWithText("Soft tone").assertDoesNotExist()
        press("Delete Calm tone", "No data found")
        assertFalse(file.exists())
        // Deleting the playing track removes its file and clears the view model's player.
        assertNull(music().player)
    }

    @Test
    fun aFailedDownloadSaysSoAndLeavesTheTrackToDownload() {
        openFromMenu("Background music", "Download Calm tone")
        // Stopping the server after the list has loaded makes only the download fail.
        server.stop()
        // The button still reads "Download Calm tone" after the failure.
        press("Download Calm tone", "Download Calm tone")
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast())
        assertFalse(File(rule.activity.filesDir, "backgroundmusic/Calm tone").exists())
    }
}
