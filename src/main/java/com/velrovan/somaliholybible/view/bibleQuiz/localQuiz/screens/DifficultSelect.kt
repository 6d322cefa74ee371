/*
 * Shows three difficulty buttons for a quiz category under the quiz top bar. The colours follow
 * the stored dark-mode flag and theme colour. A tap navigates to the level screen, with the
 * category name, id and difficulty in the route.
 */
package com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.getNonScaledSp
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.utils

// The difficulties of a category ("1" to "3": the number of blanks a question has); each opens its levels.
@Composable
fun DifficultSelect(mainActivity: MainActivity, navController: NavHostController, catName: String, catId: String) {
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    // The stored theme string goes through parseColor, which throws if it cannot parse the string.
    val themeColor = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
    Column(Modifier.fillMaxSize().background(if (isDark) Color(0xFF454545) else Color.White)) {
        LocalQuizTopAppBar(mainActivity, navController, catName)
        // The first value becomes the route's last segment; for example, Medium Level opens
        // LocalQuizLevelScreen's route followed by /catName/catId/2.
        listOf("1" to "Easy Level", "2" to "Medium Level", "3" to "Hard Level").forEach { (difficult, name) ->
            Box(
                Modifier.fillMaxWidth().padding(10.dp).clip(RoundedCornerShape(10.dp))
                    .background(if (isDark) Color.Black else themeColor)
                    .clickable { navController.navigate("${Screen.LocalQuizLevelScreen.route}/$catName/$catId/$difficult") }
                    .padding(20.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(name, color = Color.White, fontSize = getNonScaledSp(utils.text_size_18))
            }
        }
    }
}
