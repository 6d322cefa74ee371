package com.velrovan.somaliholybible.view.versecompare

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Entity.roomEntity.verse
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.SettingsPage

/** The verse chosen in the reader for comparing, with its reference ("John 1:1"). */
val compareVerse = mutableStateOf<Pair<verse, String>?>(null)

/** The versions of the Bible text the app's data holds, by short name. */
val versions = listOf("KJV")

/** The chosen verse in each version the data holds, side by side. */
@Composable
fun versecompare(mainActivity: MainActivity, navController: NavHostController) {
    val chosen = compareVerse.value
    SettingsPage(chosen?.second ?: "Compare", navController) {
        if (chosen == null) Text("No verse chosen")
        versions.forEach { version ->
            if (chosen != null) {
                Row(Modifier.padding(vertical = 8.dp)) {
                    Text(version, Modifier.width(56.dp), fontWeight = FontWeight.Bold)
                    Text(chosen.first.text)
                }
                Divider()
            }
        }
    }
}
