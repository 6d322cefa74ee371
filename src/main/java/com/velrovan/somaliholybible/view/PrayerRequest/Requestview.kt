/*
 * Shows everyone's prayer requests with a form to post one, and holds pieces shared by the other
 * prayer screens. Requestview loads the list, posts trimmed text for a signed-in user and reloads
 * on success; each card opens the detail screen through openPrayerDetail with fromprayerreq 1.
 * signedInUser returns the stored user id, or navigates to sign-in and returns null, so callers
 * stop with ?: return. PrayerStatus puts a failure text ahead of the screen's own message, and
 * openPrayerDetail packs a post into the detail route.
 */
package com.velrovan.somaliholybible.view.PrayerRequest

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.Entity.ApiEntity.PrayerRequest.PrayerPost
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.PrayerRequest_viewModel

/** Everyone's prayer requests, newest first, and a form to post one (signed in). */
@Composable
fun Requestview(mainActivity: MainActivity, navController: NavHostController) {
    val viewModel = remember { ViewModelProvider(mainActivity)[PrayerRequest_viewModel::class.java] }
    var text by remember { mutableStateOf("") }
    var message by remember { mutableStateOf("") }
    // Runs once each time this screen enters composition.
    LaunchedEffect(Unit) { viewModel.loadRequests() }
    SettingsPage("Prayer requests", navController) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = { navController.navigate(Screen.MyPrayer.route) }) { Text("My prayers") }
            TextButton(onClick = { navController.navigate(Screen.loginscreen.route) }) { Text("Account") }
        }
        OutlinedTextField(text, { text = it }, Modifier.fillMaxWidth().height(120.dp), label = { Text("Your prayer request") })
        // Sign-in is checked before the blank check, as in the comment form.
        Button(onClick = {
            val userId = signedInUser(mainActivity, navController) ?: return@Button
            if (text.isBlank()) message = "Please write your prayer request" else {
                viewModel.call({ RetrofitClient.api.addprayerrequest(userId, text.trim()) }) {
                    text = ""
                    message = "Your prayer request was posted"
                    // Reloads so the new post appears in the list.
                    viewModel.loadRequests()
                }
            }
        }, Modifier.padding(vertical = 8.dp)) { Text("Post") }
        PrayerStatus(message, viewModel.status)
        if (viewModel.requests.isEmpty()) Text("No prayer requests yet", fontSize = utils.size15.sp)
        // The index is the card's position in requests; the detail screen passes it back to
        // replace.
        viewModel.requests.forEachIndexed { index, post ->
            PrayerPostCard(post) { openPrayerDetail(navController, mainActivity, post, index, 1) }
        }
    }
}

/** One request in a list: who, when, the text and its counts; a tap opens it. */
@Composable
internal fun PrayerPostCard(post: PrayerPost, onClick: () -> Unit) {
    // padding comes before clickable, so the gap around the card does not respond to taps.
    Card(Modifier.fillMaxWidth().padding(vertical = 6.dp).clickable(onClick = onClick), elevation = 2.dp) {
        Column(Modifier.padding(12.dp)) {
            Text(post.name, fontWeight = FontWeight.Bold, fontSize = utils.size15.sp)
            Text(post.time_of_post_status, color = Color.Gray, fontSize = utils.size14.sp)
            Text(post.post_text, Modifier.padding(vertical = 6.dp), fontSize = utils.size15.sp)
            Text(
                "Amen ${post.count_of_amen} · Praying ${post.count_of_praying} · Comments ${post.count_of_command}",
                fontSize = utils.size14.sp
            )
        }
    }
}

/** The user's message, or the last failed call's. */
@Composable
internal fun PrayerStatus(message: String, failure: String) {
    // ifEmpty returns failure when it has text and message otherwise: failure "Network error" with
    // message "Posted" shows the error, failure "" shows "Posted", and both empty show nothing.
    val shown = failure.ifEmpty { message }
    if (shown.isNotEmpty()) Text(shown, color = Color(0xFFC62828), fontSize = utils.size15.sp)
}

/** The signed-in user's id; signed out, opens the sign-in screen and gives null. */
internal fun signedInUser(mainActivity: MainActivity, navController: NavHostController): String? =
    utils.sharedHelper.getString(mainActivity, utils.userid).ifEmpty {
        navController.navigate(Screen.loginscreen.route)
        null
    }

/** Opens [post] in PrayerDetailview; [fromprayerreq] is 1 from everyone's list, 0 from My prayers. */
internal fun openPrayerDetail(navController: NavHostController, mainActivity: MainActivity, post: PrayerPost, index: Int, fromprayerreq: Int) {
    // 1 lets the detail screen offer edit and delete; every other post gets 0.
    val editStatus = if (post.user_id == utils.sharedHelper.getString(mainActivity, utils.userid)) 1 else 0
    // Counts, list source, editStatus and index go as path segments, and the texts go as query
    // arguments through Uri.encode. That way spaces, ?, & or / in a post such as "Pray for me?"
    // (sent as Pray%20for%20me%3F) cannot break the route. A null tags_ids is sent as an empty
    // string.
    navController.navigate(
        Screen.PrayerDetailview.route +
            "/${post.count_of_amen}/${post.count_of_praying}/${post.count_of_command}/$fromprayerreq/$editStatus/$index" +
            "?name=${Uri.encode(post.name)}&post_id=${Uri.encode(post.post_id)}" +
            "&time_of_post_status=${Uri.encode(post.time_of_post_status)}&post_text=${Uri.encode(post.post_text)}" +
            "&tags_ids=${Uri.encode(post.tags_ids.orEmpty())}&user_id=${Uri.encode(post.user_id)}"
    )
}
