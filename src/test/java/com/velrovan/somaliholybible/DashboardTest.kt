package com.velrovan.somaliholybible

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Utils.Development
import com.velrovan.somaliholybible.navigation.SetUpNavigation
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** FileProvider keeps the first test's data folder for good; each test has its own. */
fun forgetFileProviderPaths() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/** The activity's window as it is drawn now. */
fun Activity.screenshot(): Bitmap {
    val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
    PixelCopy.request(window, bitmap, {}, Handler(Looper.getMainLooper()))
    shadowOf(Looper.getMainLooper()).idle()
    return bitmap
}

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
        forgetFileProviderPaths()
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

    /** The settings that the splash reads from the backend are stored (it moves on after 3 s of test clock at most). */
    protected fun waitForSettings() = rule.waitUntil(10_000) {
        rule.activity.getSharedPreferences("somaliholybible", Context.MODE_PRIVATE).getString("adsType", null) != null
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
