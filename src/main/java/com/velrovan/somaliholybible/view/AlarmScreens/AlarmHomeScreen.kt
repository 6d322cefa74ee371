/*
 * Lists the stored alarms and lets the user add, edit, switch on or off, and delete them. The rows
 * come from the alarm DAO as a flow collected into state. Each change made here goes to
 * AlarmScheduler right away and to the database in a coroutine, and what the screen shows comes
 * only from that flow. The shared editAlarmId tells AlarmEditScreen which alarm to open, so it is
 * written before each navigation there. Select mode swaps the toggles for checkboxes and the
 * top-bar actions for delete and clear.
 */
package com.velrovan.somaliholybible.view.AlarmScreens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.alarmEntity
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.navigation.navigateBack
import kotlinx.coroutines.launch

// The alarm the edit screen opens; 0 adds a new one.
var editAlarmId = 0

/**
 * This order fixes the day numbers in stored day lists: position plus one, so Sun is 1 and Sat is
 * 7.
 */
internal val dayNames = listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")

/**
 * Zero-padded 24-hour text; for example, 7 and 5 give 07:05.
 */
internal fun alarmTime(alarm: alarmEntity) = "%02d:%02d".format(alarm.hour, alarm.minute)

/**
 * Turns the stored list into names, so "2,4" gives "Mon, Wed", and an alarm with no days reads
 * "Once". A number outside 1 to 7 throws IndexOutOfBoundsException.
 */
internal fun alarmDays(alarm: alarmEntity) =
    if (alarm.days.isEmpty()) "Once" else alarm.days.split(",").joinToString(", ") { dayNames[it.toInt() - 1] }

/** The prayer alarms: each with its on/off switch; multi-select to delete several, clear to leave it. */
@Composable
fun AlarmHomeScreen(mainActivity: MainActivity, navController: NavHostController) {
    val dao = remember { AppDatabase.getDatabase(mainActivity).alarmDao() }
    // The flow is created once and starts from an empty list, so the first frame shows the empty
    // message until the database emits.
    val alarms by remember { dao.all() }.collectAsState(emptyList())
    val scope = rememberCoroutineScope()
    val isDark = isSystemInDarkTheme()
    val enableColor = Color(0xFF3B2A1A)
    var multiSelect by remember { mutableStateOf(false) }
    // Holds alarm ids, not list positions, so a selection still points at the same alarms when the
    // list changes.
    val selected = remember { mutableStateListOf<Int>() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Prayer Alarms") },
                navigationIcon = {
                    IconButton(onClick = { navigateBack(navController) }, Modifier.semantics { contentDescription = "Back" }) {
                        AlarmScreenBackIcon(isDark)
                    }
                },
                actions = {
                    if (multiSelect) {
                        // The ids are copied before selected is cleared, because the delete
                        // coroutine runs later. Scheduled alarms are cancelled first, using the
                        // rows currently shown, and then the rows are removed.
                        IconButton(onClick = {
                            val ids = selected.toList()
                            alarms.filter { it.id in ids }.forEach { AlarmScheduler.cancel(mainActivity, it) }
                            selected.clear()
                            multiSelect = false
                            scope.launch { dao.delete(ids) }
                        }) {
                            Icon(painterResource(R.drawable.alarm_deleteicon), "Delete selected", Modifier.size(22.dp), Color.Unspecified)
                        }
                        IconButton(onClick = { selected.clear(); multiSelect = false }, Modifier.semantics { contentDescription = "Clear" }) {
                            AlarmScreenClearIcon(isDark)
                        }
                    } else {
                        IconButton(onClick = { multiSelect = true }, Modifier.semantics { contentDescription = "Select alarms" }) {
                            AlarmScreenMultiSelectIcon(isDark)
                        }
                    }
                },
                backgroundColor = if (isDark) Color.Black else Color.White,
                contentColor = if (isDark) Color.White else Color.Black
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = {
                editAlarmId = 0
                navController.navigate(Screen.AlarmEditScreen.route)
            }, backgroundColor = enableColor, contentColor = Color.White) {
                Icon(Icons.Filled.Add, "Add alarm")
            }
        }
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            if (alarms.isEmpty()) item { Text("No alarms yet", Modifier.padding(16.dp), color = Color.Gray) }
            // Keyed by id so each row keeps its own state when alarms are added or removed.
            items(alarms, key = { it.id }) { alarm ->
                Box(
                    Modifier.fillMaxWidth().clickable {
                        // In select mode a tap toggles the alarm's id; otherwise it opens the edit
                        // screen for that alarm.
                        if (multiSelect) {
                            if (alarm.id in selected) selected.remove(alarm.id) else selected.add(alarm.id)
                        } else {
                            // Set before navigating, because AlarmEditScreen reads the id only
                            // once, when it first composes.
                            editAlarmId = alarm.id
                            navController.navigate(Screen.AlarmEditScreen.route)
                        }
                    }.padding(16.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The checkbox edits the same list as a row tap, so the two stay in step.
                        if (multiSelect) Checkbox(alarm.id in selected, { if (it) selected.add(alarm.id) else selected.remove(alarm.id) })
                        Column {
                            // Disabled alarms show their time in gray, and an empty label shows as
                            // Prayer.
                            Text(alarmTime(alarm), fontSize = 28.sp, color = if (alarm.enabled) Color.Unspecified else Color.Gray)
                            Text("${alarm.label.ifEmpty { "Prayer" }} · ${alarmDays(alarm)}", color = Color.Gray)
                        }
                    }
                    // The toggle is hidden while selecting, so a tap cannot switch an alarm
                    // mid-selection.
                    AnimatedVisibility(!multiSelect, Modifier.align(Alignment.CenterEnd)) {
                        // Switching schedules or cancels at once, then saves a copy with the new
                        // enabled flag. The toggle reads alarm.enabled, so it shows the new state
                        // once the flow delivers the updated row.
                        AlarmItemsToggleContent(alarm.enabled, this@Box, { on ->
                            if (on) AlarmScheduler.schedule(mainActivity, alarm) else AlarmScheduler.cancel(mainActivity, alarm)
                            scope.launch { dao.update(alarm.copy(enabled = on)) }
                        }, enableColor, isDark)
                    }
                }
                Divider()
            }
        }
    }
}
