package com.velrovan.somaliholybible

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Utils.Development
import com.velrovan.somaliholybible.navigation.SetUpNavigation
import org.junit.After
import org.junit.Before
import org.junit.Rule
import stubs.server.StubServer

/** Each test starts at the dashboard through the app's own navigation, with a new database, new view models and the
 *  backend stand-in. */
abstract class DashboardTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    protected lateinit var nav: NavHostController
    protected lateinit var server: StubServer

    @Before
    fun startAtDashboard() {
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
    fun stopServer() = server.stop()

    protected open fun waitFor(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(hasText(text) or hasContentDescription(text)).fetchSemanticsNodes().isNotEmpty()
    }

    protected fun waitGone(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(hasText(text) or hasContentDescription(text)).fetchSemanticsNodes().isEmpty()
    }

    protected open fun tap(text: String, next: String) {
        waitFor(text)
        rule.onAllNodesWithText(text).onFirst().performScrollTo().performClick()
        waitFor(next)
    }

    /** The dashboard's menu, then [entry]. */
    protected fun openFromMenu(entry: String, next: String) {
        rule.onNodeWithContentDescription("Menu").performClick()
        tap(entry, next)
    }
}
