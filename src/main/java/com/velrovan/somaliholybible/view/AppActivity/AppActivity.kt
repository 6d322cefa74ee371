/*
 * Builds a read-only list of label and value rows from stored preferences, and SettingsPage draws
 * each row followed by a divider. Subscription, theme and the two notification switches come from
 * boolean preferences, while font size comes from utils.size15.
 */
package com.velrovan.somaliholybible.view.AppActivity

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.utils

/** What the app keeps for this user: subscription, look and notification settings. */
@Composable
fun AppActivity(mainActivity: MainActivity, navController: NavHostController) {
    // The values are read straight from preferences on each composition. Nothing here is observed
    // as state, and tapping a row does nothing.
    val prefs = utils.sharedHelper
    val rows = listOf(
        "Subscription" to if (prefs.getBoolean(mainActivity, utils.subscriptionEnable)) "Premium" else "Free",
        "Theme" to if (prefs.getBoolean(mainActivity, utils.dark)) "Night" else "Day",
        "Font size" to "${utils.size15} sp",
        "Daily verse notification" to if (prefs.getBoolean(mainActivity, utils.dailyVerseNotification)) "On" else "Off",
        "Reading plan reminder" to if (prefs.getBoolean(mainActivity, utils.readingPlanNotification)) "On" else "Off"
    )
    SettingsPage("App activity", navController) {
        rows.forEach { (name, value) ->
            Row(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
                // The weighted name takes the spare width, which pushes each value to the end of
                // its row.
                Text(name, Modifier.weight(1f), fontSize = utils.size15.sp)
                Text(value, fontSize = utils.size15.sp)
            }
            Divider()
        }
    }
}
