/*
 * Lists the signed-in user's own prayer requests from the shared PrayerRequest_viewModel, or shows
 * a sign-in prompt when no user id is stored. Each card opens the detail screen with fromprayerreq
 * 0 and its index in myRequests.
 */
package com.velrovan.somaliholybible.view.PrayerRequest

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.PrayerRequest_viewModel

/** The signed-in user's own prayer requests. */
@Composable
fun MyPrayer(mainActivity: MainActivity, navController: NavHostController) {
    val viewModel = remember { ViewModelProvider(mainActivity)[PrayerRequest_viewModel::class.java] }
    val userId = utils.sharedHelper.getString(mainActivity, utils.userid)
    // Keyed on the user id, so signing in triggers a reload; with no id, nothing is requested.
    LaunchedEffect(userId) { if (userId.isNotEmpty()) viewModel.loadMyRequests(userId) }
    SettingsPage("My prayers", navController) {
        when {
            userId.isEmpty() -> {
                Text("Sign in to see your prayer requests", fontSize = utils.size15.sp)
                Button(onClick = { navController.navigate(Screen.loginscreen.route) }) { Text("Sign in") }
            }
            // The empty-list text shows both before the first load returns and when the user has
            // no posts.
            viewModel.myRequests.isEmpty() -> Text("You have not posted a prayer request yet", fontSize = utils.size15.sp)
            else -> viewModel.myRequests.forEachIndexed { index, post ->
                PrayerPostCard(post) { openPrayerDetail(navController, mainActivity, post, index, 0) }
            }
        }
        // The message is empty, so only a failed call's text can show here.
        PrayerStatus("", viewModel.status)
    }
}
