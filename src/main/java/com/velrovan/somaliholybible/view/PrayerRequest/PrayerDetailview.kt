/*
 * Shows one prayer request, starting from navigation arguments and keeping the list screens in
 * step through the shared PrayerRequest_viewModel. The counts and text live in saveable state
 * seeded from those arguments, and each call's returned post updates them. Every such update, and
 * a delete, is also passed to replace with fromprayerreq and index, so the list entry it came from
 * reflects the change. Comments are fetched here directly, stored into the view model and counted.
 * The Comment button stores the post id in the view model before navigating, and that is how the
 * comment screen knows which post to show.
 */
package com.velrovan.somaliholybible.view.PrayerRequest

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.navigation.navigateBack
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.PrayerRequest_viewModel

/**
 * One prayer request: Amen and Praying raise its counts, its comments show under it, and its writer
 * ([editStatus] 1) may edit or delete it. [index] and [fromprayerreq] tell which list entry it came from.
 */
@Composable
fun PrayerDetailview(
    mainActivity: MainActivity,
    navController: NavHostController,
    name: String,
    postid: String,
    postTimeStatus: String,
    amen: Int,
    praying: Int,
    command: Int,
    text: String,
    tags_ids: String,
    userid: String,
    editStatus: Int,
    index: Int,
    fromprayerreq: Int
) {
    val viewModel = remember { ViewModelProvider(mainActivity)[PrayerRequest_viewModel::class.java] }
    // rememberSaveable keeps counts and text across configuration changes; the arguments only seed
    // them the first time.
    var amenCount by rememberSaveable { mutableIntStateOf(amen) }
    var prayingCount by rememberSaveable { mutableIntStateOf(praying) }
    // command is the comment count from the list; the fetched comment count replaces it once the
    // load returns.
    var commentCount by rememberSaveable { mutableIntStateOf(command) }
    var postText by rememberSaveable { mutableStateOf(text) }
    // Null means not editing; a string is the draft being edited.
    var editText by remember { mutableStateOf<String?>(null) }
    var menu by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf("") }
    LaunchedEffect(postid) {
        viewModel.call({ RetrofitClient.api.comments(postid) }) {
            // Writes the whole fetched list into the shared comments, which the Comment screen
            // also reads and filters.
            viewModel.comments = it
            commentCount = it.size
        }
    }
    // Filtered by post id, so another post's comments still in the shared list are not shown.
    val comments = viewModel.comments.filter { it.post_id == postid }
    SettingsPage("Prayer request", navController) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(name, fontWeight = FontWeight.Bold, fontSize = utils.size15.sp)
                Text(postTimeStatus, color = Color.Gray, fontSize = utils.size14.sp)
            }
            // openPrayerDetail sets editStatus to 1 when the post's user_id matches the stored
            // user id.
            if (editStatus == 1) Box {
                IconButton(onClick = { menu = true }) { Icon(Icons.Filled.MoreVert, "Options") }
                DropdownMenu(menu, { menu = false }) {
                    DropdownMenuItem(onClick = { menu = false; editText = postText }, content = ComposableSingletonsCommentKt.prayerEditItem)
                    DropdownMenuItem(onClick = {
                        menu = false
                        viewModel.call({ RetrofitClient.api.deleteprayerrequest(postid, userid) }) {
                            // Passes null for the entry at index in the list chosen by
                            // fromprayerreq, then leaves the screen.
                            viewModel.replace(fromprayerreq, index, null)
                            navController.navigateBack()
                        }
                    }, content = ComposableSingletonsCommentKt.prayerDeleteItem)
                }
            }
        }
        // A local val is needed because a delegated property cannot be smart-cast; this keeps
        // editing non-null inside the button lambda.
        val editing = editText
        if (editing == null) Text(postText, Modifier.padding(vertical = 10.dp), fontSize = utils.size15.sp) else {
            OutlinedTextField(editing, { editText = it }, Modifier.fillMaxWidth().height(120.dp), label = { Text("Your prayer request") })
            Button(onClick = {
                if (editing.isBlank()) message = "Please write your prayer request" else {
                    viewModel.call({ RetrofitClient.api.editprayerrequest(postid, userid, editing.trim()) }) {
                        // The shown text comes from the post the server returns, not from the
                        // draft.
                        postText = it.post_text
                        editText = null
                        message = ""
                        viewModel.replace(fromprayerreq, index, it)
                    }
                }
            }) { Text("Save") }
        }
        Row {
            // Amen and Praying need sign-in, and the new count comes from the returned post, so
            // repeated taps show whatever the server counted rather than a local increment.
            Button(onClick = {
                val me = signedInUser(mainActivity, navController) ?: return@Button
                viewModel.call({ RetrofitClient.api.amen(postid, me) }) {
                    amenCount = it.count_of_amen
                    viewModel.replace(fromprayerreq, index, it)
                }
            }) { Text("Amen $amenCount") }
            Spacer(Modifier.width(12.dp))
            Button(onClick = {
                val me = signedInUser(mainActivity, navController) ?: return@Button
                viewModel.call({ RetrofitClient.api.praying(postid, me) }) {
                    prayingCount = it.count_of_praying
                    viewModel.replace(fromprayerreq, index, it)
                }
            }) { Text("Praying $prayingCount") }
        }
        PrayerStatus(message, viewModel.status)
        Text("Comments $commentCount", Modifier.padding(top = 16.dp), fontWeight = FontWeight.Bold)
        comments.forEach {
            Text(it.name, Modifier.padding(top = 8.dp), fontWeight = FontWeight.Bold, fontSize = utils.size14.sp)
            Text(it.comment, fontSize = utils.size15.sp)
            Divider()
        }
        // commentPostId must be set before navigating, because the Comment screen reads it on
        // entry.
        Button(onClick = {
            viewModel.commentPostId = postid
            navController.navigate(Screen.Comment.route)
        }, Modifier.padding(top = 8.dp)) { Text("Comment") }
    }
}
