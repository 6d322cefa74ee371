/*
 * Drives the app's side menu with Robolectric and Compose UI tests. Each test marks onboarding as
 * seen in shared preferences, launches MainActivity in its own ActivityScenario, waits for the
 * dashboard and opens the menu, then moves between pages by their visible text. One test checks
 * that a theme colour and font size chosen in Settings survive a relaunch, by reading the rendered
 * text size and a window pixel. Another points the app at a local StubServer to inspect the posted
 * feedback, and the last checks that the subscription flag stays false. Because the waitFor and
 * tap helpers poll for up to ten seconds, every tap names the text that must appear next.
 */
package com.velrovan.somaliholybible

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.velrovan.somaliholybible.Utils.Development
import com.velrovan.somaliholybible.view.utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer

/**
 * Native graphics mode lets the window be drawn into real pixels, which the theme colour check
 * reads back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MenusSettingsTest {
    /**
     * The empty rule launches no activity itself, so each test launches its own scenario and the
     * theme test can launch twice.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Reopened from the application context on each use. Mode 0 is MODE_PRIVATE.
     */
    private val prefs get() = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("somaliholybible", 0)

    /**
     * Polls the semantics tree until at least one node shows the text, and fails after 10,000 ms.
     * Every navigation step waits here because screens load asynchronously.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Scrolls first so entries low in a long list can be clicked, then waits for the next text to
     * confirm the click landed.
     */
    private fun tap(text: String, next: String) {
        rule.onNodeWithText(text).performScrollTo().performClick()
        waitFor(next)
    }

    /** Starts the app past onboarding and opens the menu from the dashboard. */
    private fun openMenu(): ActivityScenario<MainActivity> {
        // commit() writes synchronously, so the flag is on disk before the activity reads it at
        // launch.
        prefs.edit().putBoolean("onboardingSeen", true).commit()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // "New Testament" marks the dashboard as loaded, and "App activity" below marks the menu
        // as open.
        waitFor("New Testament")
        rule.onNodeWithContentDescription("Menu").performClick()
        waitFor("App activity")
        return scenario
    }

    @Test
    fun theMenuOpensARegisteredPage() {
        // use() closes the scenario when the block ends, so the next launch starts a fresh
        // activity.
        openMenu().use {
            tap("Privacy policy and terms", "Terms and conditions")
            tap("Privacy policy", "Your settings, bookmarks, highlights and notes stay on your device.")
        }
    }

    @Test
    fun themeColourAndFontSizeStayAppliedAfterARestart() {
        openMenu().use {
            tap("Settings", "Theme colour")
            tap("Theme colour", "Blue")
            // The check mark after the colour name confirms the choice was selected.
            tap("Blue", "Blue ✓")
            rule.onNodeWithContentDescription("Back").performClick()
            tap("Font size", "Extra large")
            tap("Large", "Extra large")
        }
        utils.fontStep = 0 // a new process starts without the in-memory value
        openMenu().use { scenario ->
            val layout = mutableListOf<TextLayoutResult>()
            // The action fills the list with the layout of the Settings label, which exposes the
            // font size actually applied.
            rule.onNodeWithText("Settings").performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layout) }
            // The Large step is expected to render the label at 17.
            assertEquals(17f, layout[0].layoutInput.style.fontSize.value)
            // The vertical centre of the Menu node gives a window row that lies on the top bar.
            val barY = rule.onNodeWithText("Menu").fetchSemanticsNode().boundsInWindow.center.y.toInt()
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            val view = activity.window.decorView
            val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            // PixelCopy completes asynchronously with an empty callback. Idling the main looper
            // runs the copy so the bitmap is filled before it is read.
            PixelCopy.request(activity.window, shot, {}, Handler(Looper.getMainLooper()))
            shadowOf(Looper.getMainLooper()).idle()
            // Samples 4 px in from the right edge on the bar row, expecting the opaque colour the
            // Blue theme should paint there.
            assertEquals(0xFF1565C0.toInt(), shot.getPixel(view.width - 4, barY))
        }
    }

    @Test
    fun feedbackIsStoredByTheServerAndAnEmptyMessageIsRefused() {
        // The server starts and its URL is assigned to Development.baseUrl before launch, so the
        // app's requests reach it.
        val server = StubServer().start()
        Development.baseUrl = server.url
        try {
            openMenu().use {
                tap("Feedback", "Your feedback")
                // Sending with an empty message shows a prompt instead of posting.
                tap("Send", "Please write your message first")
                rule.onNodeWithText("Your feedback").performTextInput("Please add audio")
                rule.onNodeWithText("Send").performClick()
                rule.waitUntil(10_000) { server.posted("feedback").isNotEmpty() }
                // single() also fails if the earlier empty send had been posted.
                val sent = server.posted("feedback").single()
                assertEquals("Please add audio", sent.get("message").asString)
                // The screen name sent with the feedback is expected to be "Menu".
                assertEquals("Menu", sent.get("screen_name").asString)
                waitFor("Thank you, your message was sent")
            }
        } finally {
            // Stopping the server in finally frees it even when an assertion fails.
            server.stop()
        }
    }

    @Test
    fun theSubscriptionStaysUnpaid() {
        openMenu().use {
            tap("Remove ads", "Subscribe")
            // Under the test runner the purchase does not finish, so the stored flag must stay
            // false.
            tap("Subscribe", "Purchase not completed")
            assertFalse(prefs.getBoolean("subscriptionEnable", false))
        }
    }
}
