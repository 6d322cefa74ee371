/*
 * Shows the comments on one prayer request, taking the post id from commentPostId on the shared
 * PrayerRequest_viewModel. It loads comments for that id, shows only those whose post_id matches,
 * and gives the author's own comments a menu to edit or delete them. One text field serves for
 * both adding and editing: an empty editingId means a new comment, and otherwise it holds the id
 * being edited. An add or edit hands done to call, which clears the field and the edit state and
 * reloads the list. Sending needs a signed-in user, and signedInUser sends anyone else to the
 * sign-in screen.
 */
package com.velrovan.somaliholybible.view.PrayerRequest

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.PrayerRequest_viewModel

/** The comments on the request that PrayerDetailview opened: add one (signed in), edit or delete one's own. */
@Composable
fun Comment(mainActivity: MainActivity, navController: NavHostController) {
    val viewModel = remember { ViewModelProvider(mainActivity)[PrayerRequest_viewModel::class.java] }
    val postId = viewModel.commentPostId
    // The stored user id, compared with each comment's user_id to decide who gets the options
    // menu.
    val me = utils.sharedHelper.getString(mainActivity, utils.userid)
    var text by remember { mutableStateOf("") }
    var editingId by remember { mutableStateOf("") }
    // Holds the comment_id whose menu is open, or empty for none, so at most one menu is open at a
    // time.
    var menuFor by remember { mutableStateOf("") }
    var message by remember { mutableStateOf("") }
    LaunchedEffect(postId) { viewModel.loadComments(postId) }
    // The shared list can still hold another post's comments until this load finishes; the filter
    // keeps those off this screen.
    val comments = viewModel.comments.filter { it.post_id == postId }
    SettingsPage("Comments", navController) {
        if (comments.isEmpty()) Text("No comments yet", fontSize = utils.size15.sp)
        comments.forEach { comment ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f).padding(vertical = 8.dp)) {
                    Text(comment.name, fontWeight = FontWeight.Bold, fontSize = utils.size14.sp)
                    Text(comment.comment, fontSize = utils.size15.sp)
                    Text(comment.time_of_post_status, color = Color.Gray, fontSize = utils.size14.sp)
                }
                // Only the author of a comment sees edit and delete for it.
                if (comment.user_id == me) Box {
                    IconButton(onClick = { menuFor = comment.comment_id }) { Icon(Icons.Filled.MoreVert, "Comment options") }
                    DropdownMenu(menuFor == comment.comment_id, { menuFor = "" }) {
                        // Edit puts the comment into the field and sets editingId, so the label
                        // reads "Edit your comment" and the button "Update".
                        DropdownMenuItem(onClick = {
                            menuFor = ""
                            editingId = comment.comment_id
                            text = comment.comment
                        }, content = ComposableSingletonsCommentKt.commentEditItem)
                        DropdownMenuItem(onClick = {
                            menuFor = ""
                            viewModel.call({ RetrofitClient.api.deletecomment(comment.comment_id, me) }) { viewModel.loadComments(postId) }
                        }, content = ComposableSingletonsCommentKt.commentDeleteItem)
                    }
                }
            }
            Divider()
        }
        OutlinedTextField(
            text, { text = it }, Modifier.fillMaxWidth().padding(top = 12.dp),
            label = { Text(if (editingId.isEmpty()) "Write a comment" else "Edit your comment") }
        )
        // Sign-in is checked before the blank check, so a signed-out user is sent to sign in even
        // when the field is empty.
        Button(onClick = {
            val userId = signedInUser(mainActivity, navController) ?: return@Button
            val done: (Any) -> Unit = {
                text = ""
                editingId = ""
                message = ""
                viewModel.loadComments(postId)
            }
            when {
                // Blank means empty or only whitespace, such as "   "; such text is never sent,
                // and sent text is trimmed.
                text.isBlank() -> message = "Please write a comment"
                editingId.isEmpty() -> viewModel.call({ RetrofitClient.api.addcomment(postId, userId, text.trim()) }, done)
                else -> viewModel.call({ RetrofitClient.api.editcomment(editingId, userId, text.trim()) }, done)
            }
        }, Modifier.padding(vertical = 8.dp)) { Text(if (editingId.isEmpty()) "Send" else "Update") }
        // A failure text from the view model is shown in place of message.
        PrayerStatus(message, viewModel.status)
    }
}
