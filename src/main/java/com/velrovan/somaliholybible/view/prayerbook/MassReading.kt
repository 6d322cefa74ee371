/*
 * Lists the readings set for the current weekday. todaysMassReadings reads every item of
 * mass_readings.json and keeps those whose day equals Calendar.DAY_OF_WEEK. The screen shows them
 * under today's date, and a tap on a reading opens the reader at that reading's book, chapter and
 * verse through readerRoute.
 */
package com.velrovan.somaliholybible.view.prayerbook

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.commonComponent.assetList
import com.velrovan.somaliholybible.view.readerRoute
import com.velrovan.somaliholybible.view.utils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** A reading of assets/mass_readings.json: its weekday ([Calendar.DAY_OF_WEEK]) and its passage (book_num from 0). */
class MassReadingItem(val day: Int, val title: String, val reference: String, val book: Int, val chapter: Int, val verse: Int)

/** Today's readings. */
fun todaysMassReadings(mainActivity: MainActivity): List<MassReadingItem> {
    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the asset's day values must use that
     * numbering. For example, a Wednesday gives 4 and keeps only the items with day 4.
     */
    val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
    /**
     * The whole asset is parsed on each call and then filtered. A day with no entries gives an
     * empty list.
     */
    return assetList<MassReadingItem>(mainActivity, "mass_readings.json").filter { it.day == today }
}

/** The day's readings; a tap opens the reader at the reading's passage. */
@Composable
fun MassReading(navController: NavHostController, mainActivity: MainActivity) {
    // remember runs the asset read and the filter once while the screen stays in composition.
    val readings = remember { todaysMassReadings(mainActivity) }
    SettingsPage("Mass reading", navController) {
        // EEEE and MMMM give the full weekday and month names in the device's default locale. This
        // label is recomputed on each recomposition.
        Text(SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault()).format(Calendar.getInstance().time), color = Color.Gray, fontSize = utils.size14.sp)
        readings.forEach { reading ->
            Column(Modifier.fillMaxWidth().clickable {
                // The reading's book is handed to readerRoute as it stands, numbered from 0 as the
                // class comment states.
                navController.navigate(readerRoute(reading.book, reading.chapter, reading.verse))
            }.padding(vertical = 14.dp)) {
                Text(reading.title, fontSize = utils.size15.sp, fontWeight = FontWeight.Bold)
                Text(reading.reference, fontSize = utils.size15.sp)
            }
            Divider()
        }
    }
}
