/*
 * Shows the comments on one verse and lets this installation add comments and change its own, all
 * through the backend API. An id for this installation is read from preferences, or created and
 * stored when empty, and only comments whose user_id matches it get an edit/delete menu. The list
 * lives in Compose state and is refilled by reload once on entry and after every successful post,
 * update or delete. One text field serves both new comments and edits; the editing state decides
 * whether the button adds or updates, and it is cleared only after the request succeeds.
 */
package com.velrovan.somaliholybible.view.versecomment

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.utils
import kotlinx.coroutines.launch
import java.util.UUID

/** A comment on a verse, as the backend keeps it; [user_id] tells one's own comments. */
data class verseComment(val id: String, val booknum: String, val chapternum: String, val versenum: String, val user_id: String, val comment: String)

/** Preference key of this installation's commenter id. */
const val commentUserId = "commentUserId"

/** The comments on a verse (book_num from 0, chapter and verse from 1): add one, edit and delete one's own. */
@Composable
fun commentview(mainActivity: MainActivity, navController: NavHostController, booknum: String, chapternum: String, versenum: String) {
    // remember keeps the id across recompositions; ifEmpty makes a random UUID only when the
    // stored string is empty and writes it back, so later visits compare against the same id.
    val user = remember {
        utils.sharedHelper.getString(mainActivity, commentUserId).ifEmpty {
            UUID.randomUUID().toString().also { utils.sharedHelper.putString(mainActivity, commentUserId, it) }
        }
    }
    val comments = remember { mutableStateOf(listOf<verseComment>()) }
    val text = remember { mutableStateOf("") }
    val editing = remember { mutableStateOf<verseComment?>(null) }
    val scope = rememberCoroutineScope()
    // On any exception the current list is kept, so a failed refresh leaves the shown comments as
    // they were instead of clearing them.
    val reload: suspend () -> Unit = {
        comments.value = try { RetrofitClient.api.verseComments(booknum, chapternum, versenum) } catch (e: Exception) { comments.value }
    }
    // Keyed on Unit, so the first load runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { reload() }
    SettingsPage("Comments", navController) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(text.value, { text.value = it }, Modifier.weight(1f), placeholder = { Text("Write a comment") })
            Button(onClick = {
                if (text.value.isBlank()) {
                    utils.ToastMessage(mainActivity, "Write a comment first")
                } else scope.launch {
                    try {
                        // Read once into old, so this request's choice between add and edit stays
                        // fixed while the coroutine runs.
                        val old = editing.value
                        // A new comment gets its id from a fresh UUID made here on the device.
                        if (old == null) RetrofitClient.api.addVerseComment(UUID.randomUUID().toString(), booknum, chapternum, versenum, user, text.value)
                        else RetrofitClient.api.editVerseComment(old.id, text.value)
                        // These three steps run only when the add or edit call returned without
                        // throwing; on failure the typed text and edit mode stay so the user can
                        // press again.
                        text.value = ""
                        editing.value = null
                        reload()
                    } catch (e: Exception) {
                        // The toast is posted through runOnUiThread, and the list is not reloaded
                        // after a failure.
                        mainActivity.runOnUiThread { utils.ToastMessage(mainActivity, "No connection") }
                    }
                }
            }, Modifier.padding(start = 8.dp)) { Text(if (editing.value == null) "Post" else "Update") }
        }
        // The list starts empty, so this message also shows before the first load finishes and
        // when that load fails.
        if (comments.value.isEmpty()) Text("No comments yet", Modifier.padding(vertical = 12.dp))
        comments.value.forEach { item ->
            Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(item.comment, Modifier.weight(1f))
                // Ownership is decided only by comparing user_id with this installation's id.
                if (item.user_id == user) {
                    // The menu flag is remembered by position inside forEach, so each row keeps
                    // its own open/closed state.
                    val menu = remember { mutableStateOf(false) }
                    Box {
                        IconButton({ menu.value = true }) { Icon(Icons.Filled.MoreVert, "Comment menu") }
                        DropdownMenu(menu.value, { menu.value = false }) {
                            // Edit sends nothing: it copies the comment into the field and sets
                            // editing, which turns the button into Update.
                            DropdownMenuItem({ menu.value = false; editing.value = item; text.value = item.comment }, content = commentEditLabel)
                            DropdownMenuItem({
                                menu.value = false
                                scope.launch {
                                    // Delete then reload; reload catches its own errors, so the
                                    // toast appears only when the delete call throws.
                                    try { RetrofitClient.api.deleteVerseComment(item.id); reload() } catch (e: Exception) { mainActivity.runOnUiThread { utils.ToastMessage(mainActivity, "No connection") } }
                                }
                            }, content = commentDeleteLabel)
                        }
                    }
                }
            }
            Divider()
        }
    }
}
