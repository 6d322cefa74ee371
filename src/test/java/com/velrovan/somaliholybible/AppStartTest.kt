/*
 * Launches the main activity twice in one test: the first start walks the onboarding to the
 * dashboard, and the second, with the state the first stored, opens the dashboard with no
 * onboarding.
 */
package com.velrovan.somaliholybible

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Polls for up to 10 seconds until some node has this text, and fails on timeout.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun firstRunGoesThroughOnboardingToTheDashboardAndTheNextStartSkipsIt() {
        // The clock is held so the title screen is still composed when it is checked, then
        // released so onboarding can appear.
        rule.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.onNodeWithText("Somali Holy Bible").assertExists()
            rule.mainClock.autoAdvance = true
            waitFor("Next")
            rule.onNodeWithText("Next").performClick()
            rule.onNodeWithText("Next").performClick()
            rule.onNodeWithText("Get started").performClick()
            waitFor("New Testament")
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("Miracle Prayers")
            rule.onNodeWithText("Next").assertDoesNotExist()
        }
    }
}
