package com.velrovan.somaliholybible

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Utils.Development
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.navigation.SetUpNavigation
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ReadingPlansTest {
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

    private fun waitGone(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(hasText(text) or hasContentDescription(text)).fetchSemanticsNodes().isEmpty()
    }

    private fun tap(text: String, next: String) {
        rule.onAllNodesWithText(text).onFirst().performScrollTo().performClick()
        waitFor(next)
    }

    private fun open(route: String, next: String) {
        rule.runOnUiThread { nav.navigate(route) }
        waitFor(next)
    }

    private val today get() = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(Date())

    @Test
    fun browseByCategoryStartAPlanAndFollowItsReadingThenBack() {
        rule.onNodeWithContentDescription("Menu").performClick()
        tap("Reading plans", "Gospels")
        tap("All plans", "Songs of Praise")
        rule.onNodeWithText("In the Beginning").assertExists()
        rule.runOnUiThread { nav.popBackStack() }
        tap("Gospels", "The Word Became Flesh")
        rule.onNodeWithText("In the Beginning").assertDoesNotExist()
        tap("The Word Became Flesh", "Start plan")
        rule.onNodeWithText("The coming of Jesus in Matthew and John.").assertExists()
        tap("Start plan", "Started $today")
        tap("Matthew 1", "The book of the generation of Jesus Christ, the son of David, the son of Abraham.")
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor("Started $today")
        rule.onNodeWithText("John 1").assertExists()
        open(Screen.activePlanScreen.route, "The Word Became Flesh")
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
        waitFor("Day 2 done")
        rule.onNodeWithContentDescription("Day 2 done").performClick()
        waitFor("Completed · started $today")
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
        open(Screen.activePlanScreen.route, "0 of 1 days done")
        rule.onNodeWithContentDescription("Cancel The Last Prophet").performClick()
        waitFor("No active plans")
    }

    @Test
    fun searchShowsThePlansWhoseNameHoldsTheWords() {
        open(Screen.readingplanshome.route, "Gospels")
        rule.onNodeWithContentDescription("Search plans").performClick()
        waitFor("Plan name")
        rule.onNodeWithText("In the Beginning").assertDoesNotExist()
        rule.onNode(hasSetTextAction()).performTextInput("word")
        waitFor("The Word Became Flesh")
        rule.onNodeWithText("In the Beginning").assertDoesNotExist()
        rule.onNode(hasSetTextAction()).performTextInput("zzz")
        waitFor("No plans found")
    }
}
