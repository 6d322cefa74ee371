/*
 * Keeps the two alarms in step with their preference switches and turns each firing into
 * notifications. set finds an alarm by its label and schedules or cancels it. The receiver passes
 * the fired alarm's id to fire, which checks the switch, sets the alarm again and posts.
 */
package com.velrovan.somaliholybible.view

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.alarmEntity
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.view.AlarmScreens.ALARM_ID
import com.velrovan.somaliholybible.view.AlarmScreens.AlarmScheduler
import com.velrovan.somaliholybible.viewModel.readingplan_viewmodel.planDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The notifications that Settings → Notifications switches on: the daily verse and the reading plan reminder, each an
 * alarm at 8:00 every day that [AlarmScheduler] sets and [NotificationReceiver] gets.
 */
object DailyNotifications {
    private const val CHANNEL = "daily"
    /**
     * Each alarm's label is the preference key that switches it, so set can find an alarm by key
     * and fire can find it by id.
     */
    private val alarms = listOf(
        alarmEntity(1, 8, 0, "1,2,3,4,5,6,7", utils.dailyVerseNotification),
        alarmEntity(2, 8, 0, "1,2,3,4,5,6,7", utils.readingPlanNotification)
    )

    /** Schedules the notification that preference [key] switches when [on], cancels it when not. */
    fun set(context: Context, key: String, on: Boolean) {
        // key must be one of the two labels; first throws when none matches.
        val alarm = alarms.first { it.label == key }
        if (on) AlarmScheduler.schedule(context, alarm, NotificationReceiver::class.java)
        else AlarmScheduler.cancel(context, alarm, NotificationReceiver::class.java)
    }

    /** Posts what the alarm [id] stands for, and sets it again for the next day while its switch is on. */
    suspend fun fire(context: Context, id: Int) {
        // An id that matches neither alarm, such as the receiver's default 0, ends here.
        val key = alarms.firstOrNull { it.id == id }?.label ?: return
        // A switched-off alarm is neither posted nor set again. A switched-on one is set again
        // before anything is posted.
        if (!utils.sharedHelper.getBoolean(context, key)) return
        set(context, key, true)
        if (key == utils.dailyVerseNotification) {
            dailyVerse(context)?.let { (reference, verse) -> post(context, id, "Daily verse: $reference", verse.text) }
        } else {
            // first takes one snapshot of the stored plans from the DAO flow instead of following
            // it.
            val active = AppDatabase.getDatabase(context).readingPlanDao().all().first().filter { it.status == "active" }
            if (active.isEmpty()) return
            // A failed request leaves the list empty, so each active plan still gets a
            // notification, showing only its day number.
            val plans = try { RetrofitClient.api.readingplans() } catch (unreachable: Exception) { emptyList() }
            active.forEachIndexed { i, plan ->
                val started = planDateFormat().parse(plan.start_date)!!.time
                // Counts whole days since the start, from 1. A start 2.5 days ago gives 2 + 1 =
                // day 3. The result is clamped to 1..total_days, so a start in the future gives
                // day 1 and a finished plan gives its last day.
                val day = ((System.currentTimeMillis() - started) / 86_400_000L + 1).toInt().coerceIn(1, plan.total_days)
                val reading = plans.find { it.plan_id == plan.plan_id }?.days?.find { it.day == day.toString() }
                // Ids from 100 give each active plan its own notification, apart from the alarm
                // ids 1 and 2.
                post(context, 100 + i, plan.plan_name, "Day $day" + (reading?.let { ": ${it.bookname} ${it.chap}" } ?: ""))
            }
        }
    }

    private fun post(context: Context, id: Int, title: String, text: String) {
        val manager = context.getSystemService(NotificationManager::class.java)!!
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "Daily verse and reminders", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val open = PendingIntent.getActivity(
            context, 0, Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE
        )
        manager.notify(
            id, NotificationCompat.Builder(context, CHANNEL).setSmallIcon(R.drawable.alarmclock)
                .setContentTitle(title).setContentText(text).setContentIntent(open).setAutoCancel(true).build()
        )
    }
}

/** Fires when a daily notification is due: posts it. */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // goAsync keeps the broadcast alive after onReceive returns, and finish in the finally
        // block releases it even when fire throws.
        val done = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try { DailyNotifications.fire(context, intent.getIntExtra(ALARM_ID, 0)) } finally { done.finish() }
        }
    }
}
