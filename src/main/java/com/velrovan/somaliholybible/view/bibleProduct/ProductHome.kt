/*
 * Lists the Bible products from the backend and the favourites stored in Room, and opens the
 * matching details screen when one is tapped. Both lists use ProductRows, which sets the top-level
 * selectedProduct before navigating, and the details screens read that value. Backend items are
 * mapped to the Room entity type, so the details page can insert a backend product straight into
 * the favourites.
 */
package com.velrovan.somaliholybible.view.bibleProduct

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.favouriteProduct
import com.velrovan.somaliholybible.Utils.Development
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.commonComponent.FullScreenNodataFound
import com.velrovan.somaliholybible.view.utils

/** The product last tapped in the products or the favourites; its details screen shows it. */
var selectedProduct: favouriteProduct? = null

/** The Bible products from the backend; a tap shows one's details. */
@Composable
fun ProductHome(navController: NavHostController) {
    // Starts as null so the spinner shows; the request runs once while this screen is composed.
    val products by produceState<List<favouriteProduct>?>(null) {
        // Any exception becomes an empty list, which shows as no data.
        value = try {
            RetrofitClient.api.products().map { favouriteProduct(it.id, it.product_name, it.price, it.description, it.images, it.shop_url) }
        } catch (e: Exception) { emptyList() }
    }
    SettingsPage("Bible products", navController) { ProductRows(navController, products, Screen.productDetails.route) }
}

/** The favourite products (Room); a tap shows one's details. */
@Composable
fun ProductFavourite(navController: NavHostController) {
    val context = LocalContext.current
    // A null start keeps the spinner up until Room's first emission; after that the list follows
    // every change to the favourites.
    val favourites by remember { AppDatabase.getDatabase(context).favouriteProductDao().all() }.collectAsState(initial = null)
    SettingsPage("Favourite products", navController) { ProductRows(navController, favourites, Screen.favouriteDetail.route) }
}

/** A spinner while [products] is null, "No data found" when empty, else a row each that opens [route]. */
@Composable
private fun ColumnScope.ProductRows(navController: NavHostController, products: List<favouriteProduct>?, route: String) {
    when {
        products == null -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
        products.isEmpty() -> FullScreenNodataFound(Color.Transparent)
        else -> products.forEach { product ->
            Row(Modifier.fillMaxWidth().clickable {
                // selectedProduct must be set before navigate, because the details screen reads it
                // when it composes.
                selectedProduct = product
                navController.navigate(route)
            }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The first comma-separated image is used as the thumbnail; a value with no comma
                // is used whole.
                AsyncImage(Development().resolve(product.images.substringBefore(',')), null, Modifier.size(56.dp))
                Column(Modifier.padding(start = 12.dp)) {
                    Text(product.product_name, fontSize = utils.size15.sp, fontWeight = FontWeight.Bold)
                    Text(product.price, fontSize = utils.size14.sp, color = Color.Gray)
                }
            }
            Divider()
        }
    }
}
