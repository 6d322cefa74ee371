/*
 * Walks the reading-plan screens on top of DashboardTest, sometimes tapping through the menu and
 * sometimes jumping straight to a Screen route with open. The tests browse plans by category,
 * start a plan and check the start date shown, and mark days done until the plan completes. They
 * also cancel an active plan, delete a completed one and search plans by name. The expected date
 * is built with the same English "dd MMM yyyy" pattern the screens are expected to use.
 */
package com.velrovan.somaliholybible

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.velrovan.somaliholybible.navigation.Screen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ReadingPlansTest : DashboardTest() {
    private fun open(route: String, next: String) {
        // NavController calls must run on the UI thread.
        rule.runOnUiThread { nav.navigate(route) }
        waitFor(next)
    }

    /**
     * A getter, so the date is formatted afresh on each use.
     */
    private val today get() = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(Date())

    @Test
    fun browseByCategoryStartAPlanAndFollowItsReadingThenBack() {
        rule.onNodeWithContentDescription("Menu").performClick()
        tap("Reading plans", "Gospels")
        // All plans lists every plan, including one that is not in the Gospels category.
        tap("All plans", "Songs of Praise")
        rule.onNodeWithText("In the Beginning").assertExists()
        rule.runOnUiThread { nav.popBackStack() }
        tap("Gospels", "The Word Became Flesh")
        // The Gospels category excludes that non-Gospel plan.
        rule.onNodeWithText("In the Beginning").assertDoesNotExist()
        tap("The Word Became Flesh", "Start plan")
        rule.onNodeWithText("The coming of Jesus in Matthew and John.").assertExists()
        tap("Start plan", "Started $today")
        // Opening a day's reading shows Matthew 1:1 in the reader.
        tap("Matthew 1", "The book of the generation of Jesus Christ, the son of David, the son of Abraham.")
        // System back through the dispatcher returns to the plan's page.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor("Started $today")
        rule.onNodeWithText("John 1").assertExists()
        open(Screen.activePlanScreen.route, "The Word Became Flesh")
        // The plan has two days, and opening a reading does not mark a day done.
        rule.onNodeWithText("0 of 2 days done").assertExists()
        tap("The Word Became Flesh", "Started $today")
    }

    @Test
    fun finishingTheLastDayCompletesThePlanWhichCanBeDeleted() {
        open(Screen.overAllreadingPlans.route, "In the Beginning")
        tap("In the Beginning", "Start plan")
        tap("Start plan", "Started $today")
        rule.onNodeWithContentDescription("Day 1 done").performClick()
        open(Screen.activePlanScreen.route, "1 of 2 days done")
        rule.runOnUiThread { nav.popBackStack() }
        // Back on the plan's page, the second day's marker is shown.
        waitFor("Day 2 done")
        rule.onNodeWithContentDescription("Day 2 done").performClick()
        // Marking the last day completes the plan, and its line then reads "Completed".
        waitFor("Completed · started $today")
        // A completed plan no longer counts as active.
        open(Screen.activePlanScreen.route, "No active plans")
        open(Screen.completedPlans.route, "In the Beginning")
        rule.onNodeWithContentDescription("Delete In the Beginning").performClick()
        waitFor("No completed plans")
    }

    @Test
    fun cancellingAnActivePlanRemovesIt() {
        open(Screen.overAllreadingPlans.route, "The Last Prophet")
        tap("The Last Prophet", "Start plan")
        tap("Start plan", "Started $today")
        // This plan has a single day.
        open(Screen.activePlanScreen.route, "0 of 1 days done")
        rule.onNodeWithContentDescription("Cancel The Last Prophet").performClick()
        waitFor("No active plans")
    }

    @Test
    fun searchShowsThePlansWhoseNameHoldsTheWords() {
        open(Screen.readingplanshome.route, "Gospels")
        rule.onNodeWithContentDescription("Search plans").performClick()
        waitFor("Plan name")
        // The search screen shows no plans before anything is typed.
        rule.onNodeWithText("In the Beginning").assertDoesNotExist()
        // The search field is found by its set-text action. "word" matches "The Word Became Flesh"
        // despite the different case.
        rule.onNode(hasSetTextAction()).performTextInput("word")
        waitFor("The Word Became Flesh")
        rule.onNodeWithText("In the Beginning").assertDoesNotExist()
        // The new text is typed after "word", so the query matches no plan and the empty message
        // shows.
        rule.onNode(hasSetTextAction()).performTextInput("zzz")
        waitFor("No plans found")
    }
}
