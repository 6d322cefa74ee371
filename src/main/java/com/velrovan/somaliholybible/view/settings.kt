/*
 * Builds the settings menu and its sub-screens, each drawn inside SettingsPage. A choice is
 * written to SharedPreferences through utils.sharedHelper when it is tapped, and is also kept in
 * Compose state so the open page redraws without reading the store again. The font step lives in
 * utils.fontStep, which is snapshot state, so every text sized from utils.size14, size15 or size18
 * follows it. Notification switches also call DailyNotifications.set. The reset screen removes the
 * same preference keys the other screens write.
 */
package com.velrovan.somaliholybible.view

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.Screen

@Composable
fun newSettingScreen(mainActivity: MainActivity, navController: NavHostController) {
    // Each label is paired with a Screen route and handed to MenuList together with the
    // NavHostController.
    SettingsPage("Settings", navController) {
        MenuList(
            navController, listOf(
                "Theme colour" to Screen.themeColorSelectScreen.route,
                "Day and night" to Screen.themeschange.route,
                "Font size" to Screen.fontDecorationScreen.route,
                "Notifications" to Screen.notificationScreen.route,
                "Notification history" to Screen.NotificationHistory.route,
                "Reset settings" to Screen.resetScreen.route,
                "Privacy policy and terms" to Screen.settingMenuprivacyandterms.route
            )
        )
    }
}

/**
 * The hex string, not the name, is what gets stored under utils.theme. Brown matches the value
 * SharedHelper returns for that key when nothing is stored.
 */
private val themeColors = listOf(
    "Brown" to "#3B2A1A", "Blue" to "#1565C0", "Green" to "#2E7D32",
    "Red" to "#C62828", "Purple" to "#6A1B9A", "Teal" to "#00695C"
)

/** Picks the theme colour; the top bars of the app's pages take it at once and after a restart. */
@Composable
fun themeColorSelectScreen(mainActivity: MainActivity, navController: NavHostController) {
    // Seeded once from themeColor and changed afterwards only by taps. Passing it to SettingsPage
    // recolours this page's own bar right away.
    var chosen by remember { mutableStateOf(themeColor(mainActivity)) }
    SettingsPage("Theme colour", navController, color = chosen) {
        themeColors.forEach { (name, hex) ->
            val color = Color(android.graphics.Color.parseColor(hex))
            Row(
                Modifier.fillMaxWidth().clickable {
                    // Tapping Green stores "#2E7D32". Setting chosen then moves the tick and the
                    // bar colour at once.
                    utils.sharedHelper.putString(mainActivity, utils.theme, hex)
                    chosen = color
                }.padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(Modifier.size(32.dp).background(color, CircleShape))
                Text(if (color == chosen) "$name ✓" else name, Modifier.padding(start = 16.dp), fontSize = utils.size15.sp)
            }
        }
    }
}

/** Day or night: the pages' background and text follow the choice (utils.dark). */
@Composable
fun themeschange(mainActivity: MainActivity, navController: NavHostController) {
    // A missing dark key reads as false, so Day is selected on first use and after a reset.
    var dark by remember { mutableStateOf(utils.sharedHelper.getBoolean(mainActivity, utils.dark)) }
    SettingsPage("Day and night", navController, dark = dark) {
        listOf("Day" to false, "Night" to true).forEach { (name, value) ->
            Row(
                Modifier.fillMaxWidth().clickable {
                    utils.sharedHelper.putBoolean(mainActivity, utils.dark, value)
                    dark = value
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onClick is null so the whole row, not just the radio circle, takes the tap.
                RadioButton(selected = dark == value, onClick = null)
                Text(name, Modifier.padding(16.dp), fontSize = utils.size15.sp)
            }
        }
    }
}

/**
 * Each step is added to the base sizes. Large (2) gives size14 = 16, size15 = 17 and size18 = 20,
 * and Small (-2) gives 12, 13 and 16.
 */
private val fontSteps = listOf("Small" to -2, "Normal" to 0, "Large" to 2, "Extra large" to 4)

/** Picks the text size: each step is added to the app's sizes (utils.size14, size15, size18). */
@Composable
fun fontDecorationScreen(mainActivity: MainActivity, navController: NavHostController) {
    SettingsPage("Font size", navController) {
        fontSteps.forEach { (name, step) ->
            Row(
                Modifier.fillMaxWidth().clickable {
                    // The step is stored as a string, "2" for Large. utils.fontStep is also set in
                    // memory because every sized text reads that state.
                    utils.sharedHelper.putString(mainActivity, utils.fontSize, step.toString())
                    utils.fontStep = step
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected = utils.fontStep == step, onClick = null)
                Text(name, Modifier.padding(16.dp), fontSize = utils.size15.sp)
            }
        }
        Divider()
        Spacer(Modifier.height(16.dp))
        // A sample line at size18 that grows and shrinks with the chosen step as a preview.
        Text("The LORD is my shepherd; I shall not want. (Psalm 23:1, KJV)", fontSize = utils.size18.sp)
    }
}

@Composable
fun notificationScreen(mainActivity: MainActivity, navController: NavHostController) {
    // The launcher must be registered during composition. Its result callback is empty, so the
    // switch state does not depend on the grant.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    SettingsPage("Notifications", navController) {
        // Each row remembers its own flag, read once from its key, and a missing key reads as off.
        listOf("Daily verse" to utils.dailyVerseNotification, "Reading plan reminder" to utils.readingPlanNotification)
            .forEach { (name, key) ->
                var on by remember { mutableStateOf(utils.sharedHelper.getBoolean(mainActivity, key)) }
                Row(
                    Modifier.fillMaxWidth().toggleable(on) {
                        utils.sharedHelper.putBoolean(mainActivity, key, it)
                        on = it
                        DailyNotifications.set(mainActivity, key, it)
                        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                        // devices skip the request. It is asked only when switching on and not
                        // already granted.
                        if (it && Build.VERSION.SDK_INT >= 33 &&
                            ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                        ) permission.launch(Manifest.permission.POST_NOTIFICATIONS)
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(name, Modifier.weight(1f).padding(vertical = 16.dp), fontSize = utils.size15.sp)
                    // With onCheckedChange null, the Switch only shows the state and the row's
                    // toggleable takes the taps.
                    Switch(checked = on, onCheckedChange = null)
                }
            }
    }
}

/** The app's notifications that are still in the notification shade. */
@Composable
fun NotificationHistory(mainActivity: MainActivity, navController: NavHostController) {
    // Read once when the page enters composition. Notifications posted or cleared while the page
    // is open are not reflected.
    val notifications = remember {
        mainActivity.getSystemService(NotificationManager::class.java)!!.activeNotifications.toList()
    }
    SettingsPage("Notification history", navController) {
        if (notifications.isEmpty()) Text("No notifications yet", fontSize = utils.size15.sp)
        notifications.forEach {
            // "android.title" and "android.text" are the standard Notification extras keys for the
            // title and the body text.
            Text(it.notification.extras.getCharSequence("android.title").toString(), fontSize = utils.size15.sp)
            Text(it.notification.extras.getCharSequence("android.text").toString(), fontSize = utils.size14.sp)
            Divider(Modifier.padding(vertical = 8.dp))
        }
    }
}

/** Puts the settings back to their defaults: theme colour, day, font size and notifications. */
@Composable
fun resetScreen(mainActivity: MainActivity, navController: NavHostController) {
    var asking by remember { mutableStateOf(false) }
    var status by remember { mutableStateOf("") }
    SettingsPage("Reset settings", navController) {
        Text("Theme colour, day and night, font size and notifications go back to their defaults.", fontSize = utils.size15.sp)
        Spacer(Modifier.height(16.dp))
        Button(onClick = { asking = true }) { Text("Reset") }
        if (status.isNotEmpty()) Text(status, Modifier.padding(top = 12.dp), fontSize = utils.size15.sp)
    }
    // Drawn outside SettingsPage so it overlays the page. Confirming removes all five keys in one
    // edit, so the theme reads back as "#3B2A1A" and dark reads back as false. Both schedules are
    // switched off, and fontStep is reset in memory because it is not re-read from preferences.
    // Dismissing or pressing Cancel only closes the dialog.
    if (asking) AlertDialog(
        onDismissRequest = { asking = false },
        text = { Text("Reset all settings?") },
        confirmButton = {
            TextButton(onClick = {
                utils.sharedHelper.remove(
                    mainActivity, utils.theme, utils.dark, utils.fontSize,
                    utils.dailyVerseNotification, utils.readingPlanNotification
                )
                listOf(utils.dailyVerseNotification, utils.readingPlanNotification).forEach { DailyNotifications.set(mainActivity, it, false) }
                utils.fontStep = 0
                asking = false
                status = "Settings reset"
            }) { Text("Yes") }
        },
        dismissButton = { TextButton(onClick = { asking = false }) { Text("Cancel") } }
    )
}
