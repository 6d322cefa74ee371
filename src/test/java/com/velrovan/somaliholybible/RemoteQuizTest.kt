/*
 * Drives the Bible quiz screens end to end through Compose test nodes. Each test either reaches a
 * screen by tapping as a user would or jumps to a route on `nav`, then waits for texts and checks
 * what the quiz shows or keeps. `tap` and `tapIcon` wait for their node before clicking and let
 * the UI go idle after, so each step sees the screen the previous one left. `prefs` opens the
 * preferences file that one test reads back to check the pinned list.
 */
package com.velrovan.somaliholybible

import android.content.Context
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.total_time
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Bible quiz home and the online quiz, served by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class RemoteQuizTest : DashboardTest() {
    /**
     * A getter rather than a stored value, so each use goes through the activity the rule holds at
     * that moment.
     */
    private val prefs get() = rule.activity.getSharedPreferences("somaliholybible", Context.MODE_PRIVATE)

    private fun tap(text: String) {
        waitFor(text)
        // `[0]` clicks the first of any nodes showing the text, so a text repeated on screen
        // doesn't make the click fail.
        rule.onAllNodesWithText(text)[0].performClick()
        rule.waitForIdle()
    }

    private fun tapIcon(description: String) {
        // Waits up to 10 s for the description to appear; `onNodeWithContentDescription` then
        // needs exactly one such node.
        rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription(description).performClick()
        rule.waitForIdle()
    }

    /** The quiz home, reached as a user does: the dashboard's menu, then "Bible quiz". */
    private fun openQuizHome() {
        tapIcon("Menu")
        tap("Bible quiz")
        // Waiting for this text makes the quiz home, not the menu, the screen that later steps
        // start from.
        waitFor("Play on this device")
    }

    private fun open(route: String) {
        // `navigate` must run on the UI thread; `waitForIdle` lets the new screen compose before
        // its texts are looked for.
        rule.runOnUiThread { nav.navigate(route) }
        rule.waitForIdle()
    }

    @Test
    fun aTestWalkedToFromTheHomeKeepsItsAnswersForTheReview() {
        openQuizHome()
        tap("John")                                    // a category of the device's quiz
        waitFor("Easy Level")
        // Pops back to the quiz home so the next taps start from it again.
        rule.runOnUiThread { nav.popBackStack() }
        tap("Old Testament")
        tap("The Law")
        tap("Genesis")
        tap("Level 1")
        waitFor("02:00")
        tap("earth")                                   // right
        tap("water")                                   // wrong; the third is left unanswered
        tap("Submit")
        tap("Yes")
        // 1/3: one right answer out of three questions, with the unanswered one scoring nothing.
        waitFor("Score: 1/3")
        tap("Review answers")
        waitFor("Your answer: earth")
        waitFor("Your answer: water")
        waitFor("Your answer: Not answered")
        waitFor("Right answer: Night")
    }

    @Test
    fun theTestEndsWhenItsTimeIsUp() {
        open("TestScreen/Genesis/111/2/The Law/11")
        waitFor("02:00")
        tap("image")
        // The main clock moves only by hand here. Just short of `total_time`, the quiz must still
        // be running.
        rule.mainClock.advanceTimeBy(total_time - 5_000)
        assertEquals(0, rule.onAllNodesWithText("Quiz finished").fetchSemanticsNodes().size)
        // A further `total_time` takes the clock to 2 × `total_time` − 5 s in all, well past the
        // limit, so the timer must have fired.
        rule.mainClock.advanceTimeBy(total_time)
        waitFor("Quiz finished")
        // 1/2: the one tapped answer was right and the other question went unanswered.
        waitFor("Score: 1/2")
        tap("Back to home")
        waitFor("Play on this device")
        // Opened after leaving the quiz, the review still shows the answer given before time ran
        // out.
        open("ReviewAnsScreen/111/Genesis/2/The Law/11")
        waitFor("Your answer: image")
    }

    @Test
    fun searchFindsAQuizQuestionAndOpensIt() {
        openQuizHome()
        tapIcon("Search")
        rule.onNode(hasSetTextAction()).performTextInput("wolf")
        // "wolf" matches no question; the replacement text then finds Psalm 23:1.
        waitFor("No data found")
        rule.onNode(hasSetTextAction()).performTextReplacement("not want")
        tap("Psalm 23:1 (KJV)")
        waitFor("Answer: shepherd")
    }

    @Test
    fun aPinnedQuestionOpensFromTheHomeSheetAndResetUnpinsAll() {
        open("TestScreen/Psalms/121/1/Poetry/12")
        tapIcon("Pin question 1")
        tapIcon("Unpin question 1")
        // Pin, unpin, pin another: only question 2 stays pinned, and it is the one the home sheet
        // lists below.
        tapIcon("Pin question 2")
        open("homescreen")
        tapIcon("Pinned questions")
        tap("Thy word is a ____ unto my feet, and a light unto my path.")
        tap("Apply")
        waitFor("Answer: lamp")
        rule.runOnUiThread { nav.popBackStack() }
        tapIcon("Pinned questions")
        tap("Reset")
        tap("OK")
        // Once confirmed, Reset writes the string "[]" under `quizPinned`, which is checked in the
        // preferences as well as on screen.
        assertEquals("[]", prefs.getString("quizPinned", null))
        waitFor("No pinned questions")
    }

    @Test
    fun theNotificationsListTheServersItemsAndAnEmptyGroupSendsBack() {
        openQuizHome()
        tapIcon("Notifications")
        waitFor("New quiz: Gospel of John")
        waitFor("Psalms quiz")
        open("SubGroupScreen/Prophets/99")
        // This group has nothing to list; OK on its message goes back to the notifications list.
        tap("OK")
        waitFor("New quiz: Gospel of John")
    }
}
