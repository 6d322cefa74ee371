/*
 * Two screens share a popularverseViewModel through MainActivity: the category list and the verses
 * of one category. Popularverse_category navigates with the category and its display name encoded
 * into the route. Popularverse calls open with that category, then draws the verses page by page,
 * with a footer chosen by the loading state. Each verse card builds a "book chapter:verse"
 * reference that is used for display, plain-text sharing and the verse-image route. Its Read
 * button opens the home screen at that verse through query arguments.
 */
package com.velrovan.somaliholybible.view.Popularverse

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material.TextButton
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
import com.velrovan.somaliholybible.Entity.ApiEntity.popularverse.popularverseData
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.commonComponent.FullScreenNodataFound
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.popularverse_viewmodel.popularverseViewModel

/** The popular-verse categories from the backend; a tap opens the category's verses. */
@Composable
fun Popularverse_category(mainActivity: MainActivity, navController: NavHostController) {
    val viewModel = ViewModelProvider(mainActivity)[popularverseViewModel::class.java]
    LaunchedEffect(Unit) { viewModel.loadCategories() }
    SettingsPage("Popular verses", navController) {
        when {
            // Any non-null loading value shows the spinner; the failed, empty and list cases are
            // reached only when it is null.
            viewModel.loading != null -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            viewModel.loadFailed || viewModel.categories.isEmpty() -> FullScreenNodataFound(Color.Transparent)
            else -> viewModel.categories.forEach { category ->
                Text(category.categoryname, Modifier.fillMaxWidth().clickable {
                    // Uri.encode stops spaces, slashes and other reserved characters in either
                    // value from breaking the route; a name such as "Love & Hope" is sent as
                    // Love%20%26%20Hope.
                    navController.navigate(Screen.popularverse.route + "/" + Uri.encode(category.category) + "/" + Uri.encode(category.categoryname))
                }.padding(vertical = 14.dp), fontSize = utils.size15.sp)
                Divider()
            }
        }
    }
}

/** A category's verses, a page at a time ("Load more"), each with Read, Save and Share (as text or as image). */
@Composable
fun Popularverse(mainActivity: MainActivity, navController: NavHostController, category: String, categoryname: String) {
    val viewModel = ViewModelProvider(mainActivity)[popularverseViewModel::class.java]
    // Keyed on category, so open runs again only when the category changes.
    LaunchedEffect(category) { viewModel.open(category) }
    SettingsPage(categoryname, navController) {
        // COMMONLOAD replaces the whole page with a spinner, while PAGINATIONLOAD below swaps only
        // the footer, so verses already shown stay visible during later loads.
        if (viewModel.loading == LoadingState.COMMONLOAD) return@SettingsPage CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
        if (viewModel.verses.isEmpty()) return@SettingsPage FullScreenNodataFound(Color.Transparent)
        viewModel.verses.forEach { verse -> VerseCard(mainActivity, navController, viewModel, verse) }
        // STOP draws no footer, so no further page can be asked for; null or any other state shows
        // Load more.
        when (viewModel.loading) {
            LoadingState.PAGINATIONLOAD -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            LoadingState.STOP -> {}
            else -> TextButton({ viewModel.nextPage() }, Modifier.align(Alignment.CenterHorizontally)) { Text("Load more") }
        }
    }
}

@Composable
private fun VerseCard(mainActivity: MainActivity, navController: NavHostController, viewModel: popularverseViewModel, verse: popularverseData) {
    // For bookname "B", chapter 3 and verse 16 this gives "B 3:16"; the same string appears under
    // the verse, in shared text and in the image route.
    val reference = verse.bookname + " " + verse.chapter_num + ":" + verse.verse_num
    // Each card has its own flag, so opening one verse's share menu does not open another's.
    var shareMenu by remember { mutableStateOf(false) }
    Text(verse.verse, Modifier.padding(top = 12.dp), fontSize = utils.size15.sp)
    Text(reference, fontSize = utils.size14.sp, fontWeight = FontWeight.Bold)
    Row {
        TextButton({
            // Opens the home screen with the book number, chapter and verse passed as query
            // arguments.
            navController.navigate(Screen.home.route + "?counter=" + verse.book_num + "&chap=" + verse.chapter_num + "&versecount=" + verse.verse_num)
        }, content = PopularverseLabels.readLabel)
        TextButton({
            // The toast shows as soon as save is called, not when it finishes.
            viewModel.save(verse)
            utils.ToastMessage(mainActivity, "Saved to library")
        }, content = PopularverseLabels.saveLabel)
        Box {
            TextButton({ shareMenu = true }, content = PopularverseLabels.shareLabel)
            DropdownMenu(shareMenu, { shareMenu = false }) {
                DropdownMenuItem({
                    shareMenu = false
                    // The text is the verse, a newline, then the reference; createChooser with a
                    // null title lets the user pick the receiving app.
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, verse.verse + "\n" + reference)
                    mainActivity.startActivity(Intent.createChooser(send, null))
                }, content = PopularverseLabels.shareAsTextLabel)
                DropdownMenuItem({
                    shareMenu = false
                    // The verse and its reference are encoded into one path segment, followed by
                    // the book and chapter numbers.
                    navController.navigate(
                        Screen.verseimage.route + "/" + Uri.encode(verse.verse + "\n" + reference) + "/" + verse.book_num + "/" + verse.chapter_num
                    )
                }, content = PopularverseLabels.shareAsImageLabel)
            }
        }
    }
    Divider()
}
