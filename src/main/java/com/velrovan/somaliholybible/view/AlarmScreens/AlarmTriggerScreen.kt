package com.velrovan.somaliholybible.view.AlarmScreens

import android.media.RingtoneManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.alarmEntity
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.navigateBack
import kotlinx.coroutines.launch

/** The ringing alarm: its time and label while the alarm sound plays; Stop silences it and closes the screen. */
@Composable
fun AlarmTriggerScreen(mainActivity: MainActivity, navController: NavHostController) {
    val dao = remember { AppDatabase.getDatabase(mainActivity).alarmDao() }
    val id = ringingAlarmId.value
    val alarm by produceState<alarmEntity?>(null, id) { value = id?.let { dao.byId(it) } }
    val ringtone = remember {
        RingtoneManager.getRingtone(mainActivity, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
    }
    DisposableEffect(Unit) {
        ringtone?.play()
        onDispose { ringtone?.stop() }
    }

    Column(
        Modifier.fillMaxSize().background(Color(0xFF3B2A1A)).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically)
    ) {
        alarm?.let {
            Text(alarmTime(it), color = Color.White, fontSize = 64.sp)
            Text(it.label.ifEmpty { "Time to pray" }, color = Color.White, fontSize = 22.sp)
        }
        Button(
            onClick = {
                ringtone?.stop()
                val rang = alarm
                ringingAlarmId.value = null
                // A repeating alarm rings again on its next day; one that rings once is switched off.
                if (rang != null) {
                    if (rang.days.isNotEmpty()) AlarmScheduler.schedule(mainActivity, rang)
                    else mainActivity.lifecycleScope.launch { dao.update(rang.copy(enabled = false)) }
                }
                navigateBack(navController)
            },
            colors = ButtonDefaults.buttonColors(Color.White, Color(0xFF3B2A1A))
        ) { Text("Stop", fontSize = 20.sp) }
    }
}
