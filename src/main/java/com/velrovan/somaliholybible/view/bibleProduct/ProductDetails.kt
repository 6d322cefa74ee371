/*
 * Shows the product held in selectedProduct: a paged image strip, its name, price and description,
 * a favourite toggle stored in Room, and a button that opens its shop link. ProductDetails only
 * passes a title and its icons to ProductPage, which does all the work. The heart reads the DAO's
 * flow of all favourites and writes an insert or a delete on the IO dispatcher. The icon changes
 * when that flow next emits.
 */
package com.velrovan.somaliholybible.view.bibleProduct

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Utils.Development
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.commonComponent.FullScreenNodataFound
import com.velrovan.somaliholybible.view.utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The chosen product's details. */
@Composable
fun ProductDetails(navController: NavHostController) = ProductPage(
    navController, "Product details", ComposableSingletonsProductDetailsKt.previousIcon,
    ComposableSingletonsProductDetailsKt.buyNowLabel, ComposableSingletonsProductDetailsKt.nextIcon
)

/**
 * The chosen product: its images one at a time between the [previous] and [next] arrows, name, price and description,
 * a heart that adds it to or removes it from the favourites, and "Buy Now" ([buyNow]) that opens its shop link.
 */
@Composable
internal fun ProductPage(
    navController: NavHostController,
    title: String,
    previous: @Composable () -> Unit,
    buyNow: @Composable RowScope.() -> Unit,
    next: @Composable () -> Unit
) {
    // selectedProduct is a plain variable, not Compose state, so a later change to it does not by
    // itself redraw the page.
    val product = selectedProduct
    val context = LocalContext.current
    val dao = remember { AppDatabase.getDatabase(context).favouriteProductDao() }
    // The list starts empty, so the heart shows as an outline until Room emits the stored
    // favourites.
    val favourites by remember { dao.all() }.collectAsState(initial = emptyList())
    val scope = rememberCoroutineScope()
    // Keyed on the product, so a different product starts again at its first image.
    var image by remember(product) { mutableIntStateOf(0) }
    SettingsPage(title, navController) {
        if (product == null) return@SettingsPage FullScreenNodataFound(Color.Transparent)
        // Image addresses are separated by commas; for example, "a.jpg,b.jpg" gives two pages.
        val images = product.images.split(',')
        Box(Modifier.fillMaxWidth().height(240.dp)) {
            AsyncImage(Development().resolve(images[image]), null, Modifier.fillMaxSize())
            val arrow = Modifier.background(Color.Black.copy(alpha = 0.4f), CircleShape)
            // The guards keep the index between 0 and images.size - 1, so pressing an arrow at
            // either end does nothing.
            IconButton({ if (image > 0) image-- }, arrow.align(Alignment.CenterStart).semantics { contentDescription = "Previous image" }, content = previous)
            IconButton({ if (image < images.size - 1) image++ }, arrow.align(Alignment.CenterEnd).semantics { contentDescription = "Next image" }, content = next)
        }
        // The counter is one-based for display, so index 2 of five images reads "3 / 5".
        Text("" + (image + 1) + " / " + images.size, Modifier.align(Alignment.CenterHorizontally), fontSize = utils.size14.sp)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(product.product_name, Modifier.weight(1f), fontSize = utils.size18.sp, fontWeight = FontWeight.Bold)
            // A product counts as a favourite when its id matches; no other field is compared.
            val isFavourite = favourites.any { it.id == product.id }
            // The write runs on the IO dispatcher. The icon changes only when the DAO flow emits
            // the updated list.
            IconButton({ scope.launch(Dispatchers.IO) { if (isFavourite) dao.delete(product.id) else dao.insert(product) } }) {
                Icon(if (isFavourite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, if (isFavourite) "Remove from favourites" else "Add to favourites")
            }
        }
        Text(product.price, fontSize = utils.size15.sp, fontWeight = FontWeight.Bold)
        Text(product.description, fontSize = utils.size15.sp)
        // The shop URL opens in whichever app handles ACTION_VIEW for it.
        Button({ context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(product.shop_url))) }, Modifier.fillMaxWidth(), content = buyNow)
    }
}
