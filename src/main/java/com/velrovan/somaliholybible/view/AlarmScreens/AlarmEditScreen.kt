/*
 * Edits one alarm, or creates one when the shared editAlarmId is 0. The screen reads that id once
 * and fills hour, minute, label and days from the database in a launched effect. The user changes
 * them through the system time picker, seven day chips and a text field. Saving builds an
 * alarmEntity, then stores and schedules it in the activity's scope while the screen returns at
 * once.
 */
package com.velrovan.somaliholybible.view.AlarmScreens

import android.app.TimePickerDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.alarmEntity
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.navigateBack
import kotlinx.coroutines.launch

/** Sets an alarm's time (the system time picker), its days and its label; saving schedules it. */
@Composable
fun AlarmEditScreen(mainActivity: MainActivity, navController: NavHostController) {
    val dao = remember { AppDatabase.getDatabase(mainActivity).alarmDao() }
    val isDark = isSystemInDarkTheme()
    // The id is captured once when the screen enters composition, so editAlarmId must be set
    // before navigating here; later changes to it are ignored.
    val id = remember { editAlarmId }
    // A new alarm starts at 05:00 with no days and an empty label; loading an existing alarm
    // overwrites these.
    var hour by remember { mutableIntStateOf(5) }
    var minute by remember { mutableIntStateOf(0) }
    var label by remember { mutableStateOf("") }
    val days = remember { mutableStateListOf<Int>() }
    // Keyed on the captured id, so the load runs once per visit. If byId finds nothing, the
    // defaults stay and saving uses that id.
    LaunchedEffect(id) {
        dao.byId(id)?.let { alarm ->
            hour = alarm.hour
            minute = alarm.minute
            label = alarm.label
            // Days are stored as comma-separated numbers: "2,4" becomes [2, 4], and empty pieces
            // are dropped before toInt.
            days.addAll(alarm.days.split(",").filter { it.isNotEmpty() }.map { it.toInt() })
        }
    }

    Scaffold(topBar = {
        TopAppBar(
            title = { Text(if (id == 0) "Add alarm" else "Edit alarm") },
            navigationIcon = {
                IconButton(onClick = { navigateBack(navController) }, Modifier.semantics { contentDescription = "Back" }) {
                    AlarmScreenBackIcon(isDark)
                }
            },
            backgroundColor = if (isDark) Color.Black else Color.White,
            contentColor = if (isDark) Color.White else Color.Black
        )
    }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Shows the time zero-padded in 24-hour form; for example, hour 5 and minute 7 give
            // 05:07. Tapping it opens the picker.
            Text(
                "%02d:%02d".format(hour, minute),
                Modifier.clickable {
                    // The dialog starts at the current values in 24-hour mode and writes both back
                    // into state when confirmed, which redraws the time.
                    TimePickerDialog(mainActivity, { _, h, m -> hour = h; minute = m }, hour, minute, true).show()
                },
                fontSize = 56.sp
            )
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // Day numbers are the list position plus one, so Sun is 1 and Sat is 7. A tap
                // removes the day if present and adds it otherwise.
                dayNames.forEachIndexed { index, name ->
                    val day = index + 1
                    val on = day in days
                    Text(
                        name,
                        Modifier.border(1.dp, Color(0xFF3B2A1A), CircleShape)
                            .background(if (on) Color(0xFF3B2A1A) else Color.Transparent, CircleShape)
                            .clickable { if (on) days.remove(day) else days.add(day) }
                            .padding(horizontal = 6.dp, vertical = 8.dp),
                        color = if (on) Color.White else Color.Unspecified,
                        fontSize = 12.sp
                    )
                }
            }
            OutlinedTextField(label, { label = it }, Modifier.fillMaxWidth(), label = { Text("Label") })
            // Days are sorted before joining, so picking Wed then Mon saves "2,4"; the label is
            // trimmed.
            Button(
                onClick = {
                    val alarm = alarmEntity(id, hour, minute, days.sorted().joinToString(","), label.trim())
                    mainActivity.lifecycleScope.launch {
                        // The insert runs in the activity's lifecycleScope, so it is not cancelled
                        // when navigateBack removes this screen right after launch. The copy swaps
                        // in the number insert returns, so a new alarm built with id 0 is
                        // scheduled under its stored id.
                        AlarmScheduler.schedule(mainActivity, alarm.copy(id = dao.insert(alarm).toInt()))
                    }
                    navigateBack(navController)
                },
                colors = ButtonDefaults.buttonColors(Color(0xFF3B2A1A), Color.White)
            ) { Text("Save") }
        }
    }
}
