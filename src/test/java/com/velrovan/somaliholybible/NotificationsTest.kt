/*
 * Checks the two scheduled notifications under Settings → Notifications, using DashboardTest's
 * rule, nav, tap, waitFor and openFromMenu. Each test turns a switch on, fires the single alarm
 * held by Robolectric's shadow AlarmManager, and reads the notification the shadow
 * NotificationManager received. Expected titles and texts come from fixed strings or from the
 * app's own dailyVerse function. Afterwards the tests check that the alarm was set again for the
 * next day, or cancelled by switching the feature off or by resetting settings.
 */
package com.velrovan.somaliholybible

import android.app.AlarmManager
import android.app.NotificationManager
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.dailyVerse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Settings → Notifications: the daily verse and the reading plan reminder, scheduled, posted and listed. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest : DashboardTest() {
    /**
     * Both shadows are fetched again from the activity's system services on every access.
     */
    private val alarms get() = shadowOf(rule.activity.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(rule.activity.getSystemService(NotificationManager::class.java))

    private fun back(next: String) { rule.onNodeWithContentDescription("Back").performClick(); waitFor(next) }

    /** Settings → Notifications, then the switch [name]. */
    private fun toggle(name: String) {
        openFromMenu("Settings", "Notifications")
        tap("Notifications", name)
        // The switch row keeps its label after toggling, so waiting for the same text only
        // confirms the screen is still shown.
        tap(name, name)
    }

    /** Fires the one scheduled alarm; the notification it posts. */
    private fun fire(): android.app.Notification {
        // single() fails unless exactly one alarm is scheduled.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        rule.waitUntil(10_000) { notifications.allNotifications.isNotEmpty() }
        // single() fails if more than one notification was posted.
        return notifications.allNotifications.single()
    }

    @Test
    fun theDailyVerseIsPostedListedAndSwitchedOff() {
        toggle("Daily verse")
        val posted = fire()
        // The expected verse is computed with the same suspend function the app uses, so the
        // assertion checks formatting, not a fixed verse. The !! fails the test on null.
        val (reference, verse) = runBlocking { dailyVerse(rule.activity) }!!
        // "android.title" and "android.text" are the Notification.EXTRA_TITLE and EXTRA_TEXT keys.
        assertEquals(listOf("Daily verse: $reference", verse.text),
            listOf("android.title", "android.text").map { posted.extras.getCharSequence(it).toString() })
        // Tapping the notification is expected to open MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
        assertEquals(1, alarms.scheduledAlarms.size) // set again for the next day
        back("Notification history")
        tap("Notification history", verse.text)
        back("Notifications")
        tap("Notifications", "Daily verse")
        // A second tap on the switch turns the daily verse off, which must remove the pending
        // alarm.
        tap("Daily verse", "Daily verse")
        rule.waitUntil(10_000) { alarms.scheduledAlarms.isEmpty() }
    }

    @Test
    fun thePlanReminderNamesTheActivePlanAndTheDaysReadingAndResetCancelsIt() {
        // Navigation is driven directly through nav on the UI thread instead of through the menu.
        rule.runOnUiThread { nav.navigate(Screen.overAllreadingPlans.route) }
        tap("In the Beginning", "Start plan")
        tap("Start plan", "Started " + SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(Date()))
        // With inclusive set to false, the dashboard stays on the stack and becomes the current
        // screen.
        rule.runOnUiThread { nav.popBackStack(Screen.themesixhomeScreen.route, false) }
        toggle("Reading plan reminder")
        val posted = fire()
        // The reminder is titled with the active plan's name and names its first day's reading.
        assertEquals(listOf("In the Beginning", "Day 1: Genesis 1"),
            listOf("android.title", "android.text").map { posted.extras.getCharSequence(it).toString() })
        back("Reset settings")
        tap("Reset settings", "Reset")
        tap("Reset", "Reset all settings?")
        rule.onNodeWithText("Yes").performClick()
        waitFor("Settings reset")
        // Resetting settings is expected to cancel every scheduled alarm.
        assertEquals(0, alarms.scheduledAlarms.size)
    }
}
