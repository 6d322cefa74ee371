/*
 * Checks the calendar and prayer alarm screens, starting the app's navigation itself rather than
 * through DashboardTest, so no backend is set up. Before each test the database singleton and the
 * ringing alarm id are cleared; each test then marks onboarding as seen, sets the navigation
 * content and jumps to a route once the dashboard shows. Alarms are observed through Robolectric's
 * AlarmManager shadow, where scheduling, cancelling and firing can be checked, and
 * AlarmScheduler.nextTime is also called directly with a fixed clock.
 */
package com.velrovan.somaliholybible

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.alarmEntity
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.navigation.SetUpNavigation
import com.velrovan.somaliholybible.view.AlarmScreens.AlarmScheduler
import com.velrovan.somaliholybible.view.AlarmScreens.ringingAlarmId
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CalendarAlarmTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private lateinit var nav: NavHostController

    /**
     * A getter, so each use reads the shadow of the current activity's AlarmManager.
     */
    private val alarmManager get() = shadowOf(rule.activity.getSystemService(AlarmManager::class.java))

    @Before
    fun freshDatabase() {
        // Closing and nulling the singleton gives each test a new database, not the previous
        // test's notes and alarms.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        // A fired alarm in an earlier test could leave this global id set, which would bring up
        // the ringing screen.
        ringingAlarmId.value = null
    }

    private fun open(route: String) {
        // commit writes synchronously, so the flag is stored before the navigation below reads it.
        rule.activity.getSharedPreferences("somaliholybible", Context.MODE_PRIVATE).edit()
            .putBoolean("onboardingSeen", true).commit()
        // A new NavHostController is kept in nav so tests can jump straight to a route.
        rule.runOnUiThread { rule.activity.setContent { nav = rememberNavController(); SetUpNavigation(nav, rule.activity) } }
        waitFor("New Testament")
        rule.runOnUiThread { nav.navigate(route) }
    }

    /**
     * Substring matching lets a short text match a longer row; the check is true once emptiness
     * equals gone, so gone = true waits for the text to disappear.
     */
    private fun waitFor(text: String, gone: Boolean = false) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty() == gone
    }

    /**
     * Passes once at least one toggle is off, such as an alarm row's switch.
     */
    private fun switchedOff() =
        rule.waitUntil(10_000) { rule.onAllNodes(isToggleable() and isOff()).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aNoteAddedToADayShowsAndDeletes() {
        open(Screen.CalendarScreen.route)
        waitFor("Festivals")
        // Day 20 exists in every month, so the test works whatever month the clock shows.
        rule.onNodeWithText("20").performClick()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Write a note"))
        rule.onNodeWithText("Write a note").performTextInput("Pray for the family")
        rule.onNodeWithText("Add note").performClick()
        // The note heading uses the current month's name in the default locale, e.g. "20 March:
        // Pray for the family" when run in March.
        waitFor("20 ${java.text.DateFormatSymbols.getInstance().months[Calendar.getInstance().get(Calendar.MONTH)]}: Pray for the family")
        rule.onNode(hasScrollAction()).performScrollToNode(hasContentDescription("Delete note"))
        rule.onNodeWithContentDescription("Delete note").performClick()
        rule.onNodeWithText("Delete").performClick()
        waitFor("Pray for the family", gone = true)
    }

    @Test
    fun aFestivalOfTheMonthOpensItsDetails() {
        open(Screen.CalendarScreen.route)
        waitFor("Festivals")
        // Steps forward until December shows; from any month this takes at most eleven taps.
        while (rule.onAllNodesWithText("December", substring = true).fetchSemanticsNodes().isEmpty()) {
            rule.onNodeWithContentDescription("Next month").performClick()
            rule.waitForIdle()
        }
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("25 December: Christmas"))
        rule.onNodeWithText("25 December: Christmas").performClick()
        waitFor("Celebrates the birth of Jesus Christ.")
    }

    @Test
    fun anAddedAlarmIsScheduledAndSwitchingItOffCancelsIt() {
        open("AlarmHomeScreen")
        rule.onNodeWithContentDescription("Add alarm").performClick()
        waitFor("Add alarm")
        rule.onNodeWithText("Mon").performClick()
        rule.onNodeWithText("Label").performTextInput("Morning prayer")
        rule.onNodeWithText("Save").performClick()
        waitFor("Morning prayer · Mon")
        // single() requires exactly one scheduled alarm; it must ring on a Monday at 05:00, the
        // hour the form starts with.
        val rings = Calendar.getInstance().apply { timeInMillis = alarmManager.scheduledAlarms.single().triggerAtMs }
        assertEquals(Calendar.MONDAY, rings.get(Calendar.DAY_OF_WEEK))
        assertEquals(5, rings.get(Calendar.HOUR_OF_DAY))
        // Switching off must remove the AlarmManager entry and leave the switch off.
        rule.onNode(isToggleable()).performClick()
        rule.waitUntil(10_000) { alarmManager.scheduledAlarms.isEmpty() }
        switchedOff()
    }

    @Test
    fun aFiredAlarmShowsTheTriggerScreenAndStopSwitchesAOnceAlarmOff() {
        open("AlarmHomeScreen")
        rule.onNodeWithContentDescription("Add alarm").performClick()
        waitFor("Add alarm")
        rule.onNodeWithText("Save").performClick()
        waitFor("Prayer · Once")
        // Firing the alarm and idling the main looper runs its pending intent, which must start
        // MainActivity.
        alarmManager.fireAlarm(alarmManager.scheduledAlarms.single())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(rule.activity.application).nextStartedActivity.component!!.className)
        waitFor("Time to pray")
        // Stop leads back to the alarm list, where this once-only alarm must now be switched off.
        rule.onNodeWithText("Stop").performClick()
        waitFor("Prayer Alarms")
        switchedOff()
        rule.onNodeWithContentDescription("Select alarms").performClick()
        rule.onNodeWithText("05:00").performClick()
        rule.onNodeWithContentDescription("Delete selected").performClick()
        waitFor("No alarms yet")
    }

    @Test
    fun aRepeatingAlarmRingsOnItsNextChosenDay() {
        // The fixed clock is a Tuesday at 06:00, one hour after the alarm's 05:00, so today's ring
        // has passed.
        val tuesday6am = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 15, 6, 0, 0) }
        fun ring(days: String) = Calendar.getInstance().apply {
            timeInMillis = AlarmScheduler.nextTime(alarmEntity(1, 5, 0, days, ""), tuesday6am)
        }
        // With no days, the alarm rings once at the next 05:00, the following day, the 16th.
        assertEquals(16, ring("").get(Calendar.DAY_OF_MONTH))
        // Days follow Calendar's numbering, Sunday = 1: "5,2" is Thursday and Monday, and Thursday
        // the 17th comes first whatever the order in the string.
        assertEquals(17, ring("5,2").get(Calendar.DAY_OF_MONTH))
        // Monday only: the next Monday after Tuesday the 15th is the 21st.
        assertEquals(21, ring("2").get(Calendar.DAY_OF_MONTH))
    }
}
