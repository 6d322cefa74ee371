/*
 * Lists the miracle prayers read from a bundled JSON asset and shows one of them with a share
 * action. The list screen puts a tapped prayer's index in the route, and the detail screen reads
 * the asset again and picks the prayer at that index.
 */
package com.velrovan.somaliholybible.view.miraclePrayer

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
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

/** One prayer of assets/miracle_prayers.json. */
class MiraclePrayer(val title: String, val prayer: String)

/**
 * Reads and parses the asset on every call, so callers keep the result with remember.
 */
fun miraclePrayers(mainActivity: MainActivity) = assetList<MiraclePrayer>(mainActivity, "miracle_prayers.json")

/** The miracle prayers; a tap opens the prayer at its index. */
@Composable
fun MiraclePrayers(mainActivity: MainActivity, navController: NavHostController) {
    val prayers = remember { miraclePrayers(mainActivity) }
    SettingsPage("Miracle Prayers", navController) {
        prayers.forEachIndexed { index, prayer ->
            Text(prayer.title, Modifier.fillMaxWidth().clickable {
                // The position in the asset list is the route argument, so the detail page relies
                // on the asset order being the same for both reads.
                navController.navigate(Screen.description.route + "/" + index)
            }.padding(vertical = 14.dp), fontSize = utils.size15.sp)
            Divider()
        }
        ads_Controller().CollapsibleBannerAdView_MiraclePrayer_Main(mainActivity, BannerAdStaus.MutipleBanner)
    }
}

/** The prayer at [index], with Share handing its title and text to Android's share sheet. */
@Composable
fun MiraclePrayersDetailed(mainActivity: MainActivity, navController: NavHostController, index: String) {
    // A non-numeric index becomes -1, and getOrNull turns that, like any out-of-range index, into
    // null; "abc", or "99" with ten prayers, both give null.
    val prayer = remember(index) { miraclePrayers(mainActivity).getOrNull(index.toIntOrNull() ?: -1) }
    SettingsPage(prayer?.title ?: "Miracle Prayers", navController) {
        // Returning from the content lambda leaves only the top bar, titled with the fallback.
        if (prayer == null) return@SettingsPage
        Text(prayer.prayer, fontSize = utils.size18.sp)
        TextButton({
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, prayer.title + "\n\n" + prayer.prayer)
            // createChooser shows the system picker each time instead of opening a remembered
            // default app.
            mainActivity.startActivity(Intent.createChooser(send, null))
        }, Modifier.padding(top = 12.dp)) { Text("Share", fontWeight = FontWeight.Bold) }
        ads_Controller().CollapsibleBannerAdView_MiraclePrayer_SubClass(mainActivity, BannerAdStaus.MutipleBanner)
    }
}
