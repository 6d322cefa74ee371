/*
 * Two screens pass a chosen praise category through the top-level selectedPraiseCategory. The home
 * screen parses the categories from praises.json, stores the tapped one and navigates. The list
 * screen reads that variable to show the category's praises. Both screens end with a
 * multiple-banner ad.
 */
package com.velrovan.somaliholybible.view.praises

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.BannerAdStaus
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.ads_Controller
import com.velrovan.somaliholybible.view.commonComponent.assetList
import com.velrovan.somaliholybible.view.utils

/** A praise category of assets/praises.json and its praises. */
class PraiseCategory(val category: String, val praises: List<String>)

/** The category chosen on the praises home, shown by the praises list. */
var selectedPraiseCategory: PraiseCategory? = null

/** The praise categories; a tap opens the category's praises. */
@Composable
fun Praises_homeScreen(mainActivity: MainActivity, navController: NavHostController) {
    // remember parses the asset once while this screen stays in composition, not on every
    // recomposition.
    val categories = remember { assetList<PraiseCategory>(mainActivity, "praises.json") }
    SettingsPage("Praises", navController) {
        categories.forEach { category ->
            Text(category.category, Modifier.fillMaxWidth().clickable {
                // The category is stored before navigate, so PraisesList finds it already set when
                // it composes.
                selectedPraiseCategory = category
                navController.navigate(Screen.parisesList.route)
            }.padding(vertical = 14.dp), fontSize = utils.size15.sp)
            Divider()
        }
        ads_Controller().Praises_banner_view(mainActivity, BannerAdStaus.MutipleBanner, Modifier)
    }
}

/** The chosen category's praises. */
@Composable
fun PraisesList(mainActivity: MainActivity, navController: NavHostController) {
    // The value is read once per composition. When it is null, the title falls back to "Praises"
    // and no praises are listed, only the banner. The variable is a plain top-level field and is
    // not saved state.
    val category = selectedPraiseCategory
    SettingsPage(category?.category ?: "Praises", navController) {
        category?.praises?.forEach { praise ->
            Text(praise, Modifier.padding(vertical = 12.dp), fontSize = utils.size15.sp)
            Divider()
        }
        ads_Controller().Praises_banner_view(mainActivity, BannerAdStaus.MutipleBanner, Modifier)
    }
}
