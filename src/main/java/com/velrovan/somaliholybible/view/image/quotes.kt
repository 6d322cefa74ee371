/*
 * Shows picture quotes as a two-column grid and opens the image pager on a tap. The pictures come
 * from the backend or from the saved favourites. The category and image screens hand a suspend
 * call to LoadedGrid, which runs it, tracks loading, failure and retry, and passes the list to
 * ImageGrid; the favourites screen feeds ImageGrid from a view model flow instead. A tap reports
 * the item's index, which openSingleImage turns into a pager route carrying the whole list as
 * encoded JSON, that index and a title.
 */
package com.velrovan.somaliholybible.view.image

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.google.gson.Gson
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.Utils.Development
import com.velrovan.somaliholybible.commonUI.NoInternetOfflineComponent
import com.velrovan.somaliholybible.model.imagecatergoriesData
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.commonComponent.FullScreenNodataFound
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.Favouriteviewmodel
import java.net.URLEncoder

/** The backend lists images by path; the app loads them from its base URL. */
fun imageUrl(image: String?): String? = image?.let { Development().resolve(it) }

/** The image-quote categories; one opens its images. */
@Composable
fun quotes(mainActivity: MainActivity, navController: NavHostController) {
    SettingsPage("Quotes", navController) {
        // The category id and name become two path segments of the imageshow route; Uri.encode
        // keeps a name with spaces or a slash from splitting the route.
        LoadedGrid({ RetrofitClient.api.imagecategories() }, mainActivity) { items ->
            ImageGrid(items.map { it.image to it.imagecategory_name }) { i ->
                navController.navigate(
                    Screen.imageshow.route + "/" + items[i].imagecategory_id + "/" + Uri.encode(items[i].imagecategory_name)
                )
            }
        }
    }
}

/** The images of one category; one opens the image pager at it. */
@Composable
fun images(mainActivity: MainActivity, navController: NavHostController, imagecategoryid: String, imagecategoryname: String) {
    SettingsPage(imagecategoryname, navController) {
        // The grid gets the raw paths, while the list handed to the pager has each image already
        // turned into a full URL by imageUrl.
        LoadedGrid({ RetrofitClient.api.images(imagecategoryid) }, mainActivity) { items ->
            ImageGrid(items.map { it.image to it.image_name.orEmpty() }) { i ->
                openSingleImage(navController, items.map { it.copy(image = imageUrl(it.image)) }, i, imagecategoryname)
            }
        }
    }
}

/** The favourite image quotes; one opens the image pager over them. */
@Composable
fun favouritequotes(navController: NavHostController, mainActivity: MainActivity, index: String) {
    // ViewModelProvider keyed on the activity returns the one Favouriteviewmodel shared by every
    // screen that asks with the same activity, so favourites changed elsewhere show here.
    val favouriteviewmodel = ViewModelProvider(mainActivity).get(Favouriteviewmodel::class.java)
    // Starting at null rather than an empty list lets the spinner show until the flow's first
    // emission, so an empty favourites list is told apart from one not loaded yet.
    val favourites by favouriteviewmodel.favourites.collectAsState(null)
    SettingsPage("Favourite images", navController) {
        val items = favourites
        when {
            items == null -> CircularProgressIndicator()
            items.isEmpty() -> FullScreenNodataFound(Color.Transparent)
            else -> ImageGrid(items.map { it.image_url to "" }) { i ->
                openSingleImage(navController, items.map { imagecatergoriesData("", it.image_url, it.image_id, "") }, i, "Favourite images")
            }
        }
    }
}

/** Opens the pager route with the list as JSON whose fields are URL-encoded, as the route decodes them. */
private fun openSingleImage(navController: NavHostController, list: List<imagecatergoriesData>, index: Int, title: String) {
    // Each field is URL-encoded on its own, with null becoming an empty string, before the whole
    // JSON is encoded again with Uri.encode so its quotes, braces and slashes stay inside one
    // route segment.
    fun enc(text: String?) = URLEncoder.encode(text.orEmpty(), "UTF-8")
    val encoded = list.map { imagecatergoriesData(enc(it.copyright), enc(it.image), enc(it.image_id), enc(it.image_name)) }
    // The route reads singleimage/<json>/<index>/<title>; a tap on the third image passes index 2.
    navController.navigate(
        Screen.singleimage.route + "/" + Uri.encode(Gson().toJson(encoded)) + "/" + index + "/" + Uri.encode(title)
    )
}

/** Loads a list from the backend, with a spinner meanwhile and a retry note when it fails. */
@Composable
private fun <T> LoadedGrid(load: suspend () -> List<T>, mainActivity: MainActivity, content: @Composable (List<T>) -> Unit) {
    // Bumping attempt is the retry: it keys the LaunchedEffect, so a new value cancels any running
    // load and starts another.
    var attempt by remember { mutableIntStateOf(0) }
    // null means not loaded yet, which is kept apart from an empty result.
    var items by remember { mutableStateOf<List<T>?>(null) }
    var failed by remember { mutableStateOf(false) }
    LaunchedEffect(attempt) {
        // Cleared before each load so a retry shows the spinner, not the offline note, while it
        // runs.
        failed = false
        try { items = load() } catch (e: Exception) { failed = true }
    }
    val dark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    // Failure is checked first, and items is non-null only after a successful load, so the !!
    // calls below never meet null.
    when {
        failed -> NoInternetOfflineComponent({ attempt++ }, dark, Color.Transparent)
        items == null -> CircularProgressIndicator()
        items!!.isEmpty() -> FullScreenNodataFound(Color.Transparent)
        else -> content(items!!)
    }
}

/** Pictures with their captions, two a row. */
@Composable
internal fun ImageGrid(items: List<Pair<String?, String>>, onClick: (Int) -> Unit) {
    // withIndex runs before chunked so each card keeps its position in the whole list; with five
    // items the rows hold indices 0-1, 2-3 and 4, and a tap on the last card reports 4.
    items.withIndex().chunked(2).forEach { row ->
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            row.forEach { (i, item) ->
                Card(Modifier.weight(1f).padding(vertical = 4.dp).clickable { onClick(i) }, shape = RoundedCornerShape(10.dp)) {
                    Column {
                        // aspectRatio 0.75 makes every picture three units wide by four high,
                        // cropped to fill whatever its own size.
                        AsyncImage(imageUrl(item.first), item.second, Modifier.fillMaxWidth().aspectRatio(0.75f), contentScale = ContentScale.Crop)
                        if (item.second.isNotEmpty()) Text(item.second, Modifier.padding(6.dp))
                    }
                }
            }
            // A lone card in the last row would stretch across the full width; the weighted spacer
            // takes the second half so the card stays column-sized.
            if (row.size == 1) Spacer(Modifier.weight(1f))
        }
    }
}
