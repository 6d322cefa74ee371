/*
 * Three screens walk through the backend's books: a list, one book's details, and a page-by-page
 * reader. All three take Books_viewModel from the activity's ViewModelProvider, so they share one
 * instance, and the chosen book passes between them through its selected field. The list sets
 * selected before navigating to the details. The details call open before navigating to the
 * reader, which then reads pageCount and render from the same view model.
 */
package com.velrovan.somaliholybible.view.Books

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.Utils.Development
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.commonComponent.FullScreenNodataFound
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.Books_viewModel

/** The books of the library from the backend; a tap shows the book's details. */
@Composable
fun LibraryScreen(mainActivity: MainActivity, navController: NavHostController) {
    // Keyed on the activity, so this is the same instance the detail and reader screens get.
    val viewModel = ViewModelProvider(mainActivity)[Books_viewModel::class.java]
    LaunchedEffect(Unit) { viewModel.loadBooks() }
    SettingsPage("Library", navController) {
        when {
            // Loading is checked first, so failure and emptiness are judged only once loading has
            // ended.
            !viewModel.loaded -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            viewModel.loadFailed || viewModel.books.isEmpty() -> FullScreenNodataFound(Color.Transparent)
            else -> viewModel.books.forEach { book ->
                Row(Modifier.fillMaxWidth().clickable {
                    // Stored before navigating, because the detail screen takes the book from the
                    // view model and not from the route.
                    viewModel.selected = book
                    navController.navigate(Screen.bookDetail.route)
                }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    AsyncImage(Development().resolve(book.image), null, Modifier.size(56.dp))
                    Column(Modifier.padding(start = 12.dp)) {
                        Text(book.book_name, fontSize = utils.size15.sp, fontWeight = FontWeight.Bold)
                        Text(book.author, fontSize = utils.size14.sp, color = Color.Gray)
                    }
                }
                Divider()
            }
        }
    }
}

/** The chosen book: cover, author and description, and "Read" to open it. */
@Composable
fun BookDetailScreen(mainActivity: MainActivity, navController: NavHostController) {
    val viewModel = ViewModelProvider(mainActivity)[Books_viewModel::class.java]
    // Null when nothing was chosen. The title then falls back to empty, and the body shows no-data
    // and returns before anything touches the book.
    val book = viewModel.selected
    SettingsPage(book?.book_name ?: "", navController) {
        if (book == null) return@SettingsPage FullScreenNodataFound(Color.Transparent)
        AsyncImage(Development().resolve(book.image), null, Modifier.size(160.dp).align(Alignment.CenterHorizontally))
        Text(book.book_name, fontSize = utils.size18.sp, fontWeight = FontWeight.Bold)
        Text(book.author, fontSize = utils.size14.sp, color = Color.Gray)
        Spacer(Modifier.height(12.dp))
        Text(book.description, fontSize = utils.size15.sp)
        Spacer(Modifier.height(12.dp))
        Button({
            // Runs before the navigation, with the activity's cache directory, because the reader
            // screen only reads pageCount and render from this view model.
            viewModel.open(mainActivity.cacheDir)
            navController.navigate(Screen.bookView.route)
        }, Modifier.fillMaxWidth()) { Text("Read") }
    }
}

/** Reads the chosen book a page at a time: its PDF drawn by Android's PdfRenderer, or its page images. */
@Composable
fun BookViewScreen(mainActivity: MainActivity, navController: NavHostController) {
    val viewModel = ViewModelProvider(mainActivity)[Books_viewModel::class.java]
    val book = viewModel.selected
    // Keyed on the book, so choosing another book starts again at page 0.
    var page by remember(book) { mutableIntStateOf(0) }
    val count = viewModel.pageCount
    SettingsPage(book?.book_name ?: "", navController) {
        when {
            // Order matters: a null book or zero pages shows no-data, and only then does a null
            // count mean still loading.
            book == null || count == 0 -> FullScreenNodataFound(Color.Transparent)
            count == null -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            // With no PDF, the page is an image from the book's pages list, indexed by the same
            // page number.
            book.pdf.isEmpty() -> AsyncImage(Development().resolve(book.pages[page]), null, Modifier.fillMaxWidth())
            else -> remember(page, count) { viewModel.render(page) }?.let {
                Image(it.asImageBitmap(), null, Modifier.fillMaxWidth())
            }
        }
        // Leaves out the page controls in the same cases where the when above showed no-data or
        // the spinner.
        if (book == null || count == null || count == 0) return@SettingsPage
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The two buttons keep page within 0 to count - 1. With count 3, the label runs from
            // Page 1 of 3 to Page 3 of 3.
            IconButton({ if (page > 0) page-- }) { Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, "Previous page") }
            Text("Page " + (page + 1) + " of " + count, Modifier.weight(1f), fontSize = utils.size15.sp)
            IconButton({ if (page < count - 1) page++ }) { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, "Next page") }
        }
    }
}
