/*
 * Shows the laws of the category held in selectedLawCategory, each with a heart backed by the
 * favourite-law table of the app database. Laws_view collects that table as a flow and marks a law
 * as a favourite when a stored row has the same law text. FavouriteLawRow inserts or deletes that
 * row in a coroutine when the heart is tapped, and the flow's next emission redraws the heart.
 */
package com.velrovan.somaliholybible.view.Laws

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.favouriteLaw
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.BannerAdStaus
import com.velrovan.somaliholybible.view.ChruchLaws.selectedLawCategory
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.ads_Controller
import com.velrovan.somaliholybible.view.utils
import kotlinx.coroutines.launch

/** The laws of the category chosen on the laws home, each with a heart that keeps it in the favourite laws. */
@Composable
fun Laws_view(mainActivity: MainActivity, navController: NavHostController) {
    val category = selectedLawCategory
    // remember keeps one flow for the screen's lifetime, so recompositions do not start a new
    // query; collection starts from an empty list.
    val favourites by remember { AppDatabase.getDatabase(mainActivity).favouriteLawDao().all() }.collectAsState(emptyList())
    SettingsPage(category?.category ?: "Church laws", navController, scrollable = false) {
        // weight(1f) lets the list take the space above the banner, and the LazyColumn scrolls on
        // its own.
        LazyColumn(Modifier.weight(1f)) {
            // With no category chosen, orEmpty gives no items, so the category!! below is reached
            // only when category is non-null.
            items(category?.laws.orEmpty()) { law ->
                FavouriteLawRow(mainActivity, law, category!!.category, favourites.any { it.law == law })
            }
            item(content = ComposableSingletons.spacer)
        }
        ads_Controller().Church_laws_banner_view(mainActivity, BannerAdStaus.MutipleBanner, Modifier)
    }
}

/** A law with its heart: filled while it is a favourite; a tap adds it to or takes it off the favourite laws. */
@Composable
fun FavouriteLawRow(mainActivity: MainActivity, law: String, category: String, favourite: Boolean) {
    // remember keeps one DAO per row instead of looking up the database again on each
    // recomposition.
    val dao = remember { AppDatabase.getDatabase(mainActivity).favouriteLawDao() }
    val scope = rememberCoroutineScope()
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(law, Modifier.weight(1f).padding(vertical = 12.dp), fontSize = utils.size15.sp)
        // Deletes by law text alone, and the favourite flag comes from the caller; the heart
        // changes only after the table's flow emits again.
        IconButton({ scope.launch { if (favourite) dao.delete(law) else dao.insert(favouriteLaw(law, category)) } }) {
            Icon(
                if (favourite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                if (favourite) "Remove from favourites" else "Add to favourites",
                tint = if (favourite) Color.Red else Color.Gray
            )
        }
    }
    Divider()
}
