/*
 * Tests the prayer-request features against a local StubServer. Before each test the server
 * starts, Development.baseUrl points at it and onboarding is marked seen, and after each test the
 * server stops. Every test launches MainActivity itself through open, which walks from the
 * dashboard's menu to an entry, and signs in with a name and a derived e-mail where needed. The
 * tests cover post order, sign-in gating, the stored account, validation messages, the amen and
 * praying counters, and editing and deleting the user's own requests and comments. Order is
 * checked by comparing node positions on screen.
 */
package com.velrovan.somaliholybible

import android.content.Context
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.velrovan.somaliholybible.Utils.Development
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class PrayerRequestsTest {
    /**
     * The empty rule lets one test launch and close the activity several times through open.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var server: StubServer
    private val prefs get() = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("somaliholybible", 0)

    @Before
    fun startServer() {
        server = StubServer().start()
        // Assigned before any activity launches, so every request goes to the stub.
        Development.baseUrl = server.url
        // commit() writes synchronously, so the flag is on disk before the first launch reads it.
        prefs.edit().putBoolean("onboardingSeen", true).commit()
    }

    @After
    fun stopServer() = server.stop()

    private fun waitFor(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun waitGone(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /** Taps [text] (or the icon it describes) once it shows, then waits for [next]. */
    private fun tap(text: String, next: String) {
        // Matching text or content description lets the same helper tap labelled buttons and icons
        // such as Options.
        val target = hasText(text) or hasContentDescription(text)
        // Waits for the target itself to appear first, since it may still be loading.
        rule.waitUntil(10_000) { rule.onAllNodes(target).fetchSemanticsNodes().isNotEmpty() }
        // onNode requires exactly one match and fails if the label appears twice.
        rule.onNode(target).performScrollTo().performClick()
        waitFor(next)
    }

    private fun back(next: String) {
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor(next)
    }

    /** Starts the app and opens [entry] from the dashboard's menu. */
    private fun open(entry: String, shows: String): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor("New Testament")
        rule.onNodeWithContentDescription("Menu").performClick()
        tap(entry, shows)
        return scenario
    }

    /** On the sign-in screen: signs in as [name], which takes the app back to where it was. */
    private fun signIn(name: String, back: String) {
        rule.onNodeWithText("Your name").performTextInput(name)
        rule.onNodeWithText("Your e-mail").performTextInput(name.lowercase() + "@example.org")
        tap("Continue", back)
    }

    private fun post(text: String) {
        rule.onNodeWithText("Your prayer request").performTextInput(text)
        tap("Post", "Your prayer request was posted")
    }

    /**
     * Smaller y means higher on screen, which the ordering checks rely on.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y

    @Test
    fun signedOutPostingAsksToSignInThenTheRequestShowsNewestFirstAndInMyPrayers() {
        open("Prayer requests", "Please pray for my mother, who is in hospital.").use {
            // Among the seeded requests, the village one sits above the mother one.
            assertTrue(top("Pray for our village as the rains are late this year.") < top("Please pray for my mother, who is in hospital."))
            // Posting while signed out leads to the sign-in prompt instead of the form.
            rule.onNodeWithText("Post").performClick()
            waitFor("Sign in to post prayer requests, say amen and comment.")
            // After signing in, the app returns to the request form.
            signIn("Ruth", "Your prayer request")
            post("Pray for my exams next week")
            waitFor("Pray for my exams next week")
            // The new request appears above every seeded one.
            assertTrue(top("Pray for my exams next week") < top("Pray for our village as the rains are late this year."))
            tap("My prayers", "Pray for my exams next week")
            // My prayers lists only the user's own requests, so a seeded one is absent.
            rule.onNodeWithText("Please pray for my mother, who is in hospital.").assertDoesNotExist()
        }
    }

    @Test
    fun theAccountIsRememberedAndSigningOutForgetsIt() {
        // Signing in and closing this activity lets the next launch show the remembered account.
        open("Account", "Your name").use { signIn("Ruth", "App activity") }
        assertEquals("Ruth", prefs.getString("username", ""))
        open("Account", "Signed in as Ruth").use {
            tap("Sign out", "Your name")
            // orEmpty() treats a removed key, read as null, the same as an empty id.
            assertEquals("", prefs.getString("userid", "").orEmpty())
        }
        // After signing out, My prayers asks the user to sign in. The scenario is closed at once.
        open("My prayers", "Sign in to see your prayer requests").close()
    }

    @Test
    fun continueWithoutAnEMailKeepsTheUserSignedOutAndSaysSo() {
        open("Account", "Your name").use {
            rule.onNodeWithText("Your name").performTextInput("Ruth")
            // Without an e-mail, a message appears and the sign-in screen stays.
            tap("Continue", "Please write your e-mail first")
            rule.onNodeWithText("Your e-mail").assertExists()
        }
        // Checked after the scenario closes, so nothing was stored on the way out.
        assertEquals("", prefs.getString("userid", "").orEmpty())
    }

    @Test
    fun anEmptyRequestIsRefused() {
        open("Account", "Your name").use { signIn("Ruth", "App activity") }
        open("Prayer requests", "Please pray for my mother, who is in hospital.").use {
            rule.onNodeWithText("Post").performClick()
            waitFor("Please write your prayer request")
        }
        // The refused request was not posted, so the user's list is empty.
        open("My prayers", "You have not posted a prayer request yet").close()
    }

    @Test
    fun amenAndPrayingRaiseTheCountsShown() {
        open("Account", "Your name").use { signIn("Ruth", "App activity") }
        open("Prayer requests", "Please pray for my mother, who is in hospital.").use {
            // Opening the request shows its detail with no amens yet.
            tap("Please pray for my mother, who is in hospital.", "Amen 0")
            tap("Amen 0", "Amen 1")
            // Praying has its own counter, separate from amen.
            tap("Praying 0", "Praying 1")
            tap("Comment", "No comments yet")
            back("Amen 1")
            // The first back leaves the comments for the detail, and the second reaches the list,
            // whose summary line combines all three counts.
            back("Amen 1 · Praying 1 · Comments 0")
        }
    }

    @Test
    fun theWriterEditsAndDeletesTheirRequest() {
        open("Account", "Your name").use { signIn("Ruth", "App activity") }
        open("Prayer requests", "Please pray for my mother, who is in hospital.").use {
            post("Pray for my exams")
            tap("Pray for my exams", "Amen 0")
            // The Options menu appears on the writer's own request.
            tap("Options", "Edit")
            tap("Edit", "Save")
            // Once cleared, the field is found by its placeholder for the new text.
            rule.onNodeWithText("Pray for my exams").performTextClearance()
            rule.onNodeWithText("Your prayer request").performTextInput("Pray for my exams and my family")
            rule.onNodeWithText("Save").performClick()
            // The Save button disappearing shows the editor has closed.
            waitGone("Save")
            waitFor("Pray for my exams and my family")
            tap("Options", "Delete")
            // Deleting returns to the list, where the Post button shows.
            tap("Delete", "Post")
            waitGone("Pray for my exams and my family")
            tap("Please pray for my mother, who is in hospital.", "Amen 0")
            // A request by someone else shows no Options menu.
            rule.onNodeWithContentDescription("Options").assertDoesNotExist()
        }
    }

    @Test
    fun commentThenEditAndDeleteOwnComment() {
        open("Account", "Your name").use { signIn("Ruth", "App activity") }
        open("Prayer requests", "Please pray for my mother, who is in hospital.").use {
            tap("Please pray for my mother, who is in hospital.", "Comment")
            tap("Comment", "No comments yet")
            rule.onNodeWithText("Write a comment").performTextInput("Praying for her")
            // After sending, the comment field is empty again and shows its placeholder.
            tap("Send", "Write a comment")
            back("Comments 1")
            waitFor("Praying for her")
            tap("Comment", "Write a comment")
            tap("Comment options", "Edit")
            tap("Edit", "Update")
            // The same clearing pattern as request editing, this time with the comment field's
            // placeholder.
            rule.onNodeWithText("Edit your comment").performTextClearance()
            rule.onNodeWithText("Edit your comment").performTextInput("Praying for her every day")
            tap("Update", "Write a comment")
            waitFor("Praying for her every day")
            tap("Comment options", "Delete")
            tap("Delete", "No comments yet")
            // Deleting the only comment returns the detail's count to zero.
            back("Comments 0")
        }
    }
}
