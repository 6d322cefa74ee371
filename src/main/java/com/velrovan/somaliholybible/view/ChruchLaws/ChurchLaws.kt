/*
 * The laws home lists the categories read from the church_laws.json asset, plus a link to the
 * favourites. A chosen category is handed on through the top-level selectedLawCategory. The
 * favourites screen follows a Room flow of saved laws and draws one FavouriteLawRow for each.
 */
package com.velrovan.somaliholybible.view.ChruchLaws

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.BannerAdStaus
import com.velrovan.somaliholybible.view.Laws.FavouriteLawRow
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.ads_Controller
import com.velrovan.somaliholybible.view.commonComponent.FullScreenNodataFound
import com.velrovan.somaliholybible.view.commonComponent.assetList
import com.velrovan.somaliholybible.view.utils

/** A category of assets/church_laws.json and its laws. */
class LawCategory(val category: String, val laws: List<String>)

/** The category chosen on the laws home, shown by Laws_view. */
var selectedLawCategory: LawCategory? = null

/** The law categories, and the way to the favourite laws; a tap opens the category's laws. */
@Composable
fun Laws_home(mainActivity: MainActivity, navController: NavHostController) {
    // Remembered so the asset is parsed once while the screen stays in composition, not on every
    // recomposition.
    val categories = remember { assetList<LawCategory>(mainActivity, "church_laws.json") }
    SettingsPage("Church laws", navController) {
        Text("Favourite laws", Modifier.fillMaxWidth().clickable {
            navController.navigate(Screen.favLawsView.route)
        }.padding(vertical = 14.dp), fontSize = utils.size15.sp, fontWeight = FontWeight.Bold)
        Divider()
        categories.forEach { category ->
            Text(category.category, Modifier.fillMaxWidth().clickable {
                // Set before navigating, since the route carries no argument naming the category.
                selectedLawCategory = category
                navController.navigate(Screen.lawsView.route)
            }.padding(vertical = 14.dp), fontSize = utils.size15.sp)
            Divider()
        }
        // The banner comes after the list, at the foot of the page.
        ads_Controller().Church_laws_banner_view(mainActivity, BannerAdStaus.MutipleBanner, Modifier)
    }
}

/** The favourite laws kept in Room; the heart takes one off the list. */
@Composable
fun fav_Laws_view(mainActivity: MainActivity, navController: NavHostController) {
    // The flow is remembered so that recomposition does not call all() again. Null as the start
    // value stands for "no emission yet".
    val favourites by remember { AppDatabase.getDatabase(mainActivity).favouriteLawDao().all() }.collectAsState(null)
    SettingsPage("Favourite laws", navController) {
        when {
            // Draws nothing until Room first emits, so the no-data message does not flash before
            // an empty list is known.
            favourites == null -> {}
            favourites!!.isEmpty() -> FullScreenNodataFound(Color.Transparent)
            else -> favourites!!.forEach { FavouriteLawRow(mainActivity, it.law, it.category, true) }
        }
    }
}
