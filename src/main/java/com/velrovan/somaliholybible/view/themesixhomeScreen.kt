/*
 * Lays out the home dashboard as one LazyColumn: a brown header with the app name and a menu
 * button, then two image cards separated by spacer items. The cards and the menu button only
 * navigate, to Screen.miracelHome, Screen.home and Screen.hambarMenuScreen, and no state is kept
 * here. DashboardCard gives both cards the same height, rounded shape and dark title strip over an
 * image supplied by the caller.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.commonComponent.NoRippleEffectIconButton

/** The home dashboard: the menu ring, the miracle-prayer card and the New Testament card. */
@Composable
fun themesixhomeScreen(mainActivity: MainActivity, navController: NavHostController) {
    // Every part is a LazyColumn item, so the header scrolls away with the cards.
    LazyColumn(Modifier.fillMaxSize().background(Color(0xFFFFF8EE))) {
        item {
            Row(
                Modifier.fillMaxWidth().background(Color(0xFF3B2A1A)).padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With size(40.dp) the min and max are both 40dp. propagateMinConstraints passes
                // that min to the child, so the image is drawn at exactly 40 by 40.
                Box(Modifier.size(40.dp), propagateMinConstraints = true) { ThemesixhomeScreenRingImage() }
                Text(
                    stringResource(R.string.app_name),
                    Modifier.weight(1f).padding(horizontal = 12.dp),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                // The semantics label gives screen readers a name for this icon-only button.
                NoRippleEffectIconButton(
                    onClick = { navController.navigate(Screen.hambarMenuScreen.route) },
                    Modifier.semantics { contentDescription = "Menu" }
                ) {
                    ThemesixhomeScreenRotatedMoreIcon()
                }
            }
        }
        item { ThemesixhomeScreenSpacerItem(this) }
        item {
            // The image slot draws two layers in order, with the second over the first.
            DashboardCard("Miracle Prayers", { ThemesixhomeScreenMiracleBackground(); ThemesixhomeScreenMiracleImage() }) {
                navController.navigate(Screen.miracelHome.route)
            }
        }
        item { ThemesixhomeScreenSpacerItem(this) }
        item {
            DashboardCard("New Testament", { ThemesixhomeScreenNewTestamentImage() }) {
                navController.navigate(Screen.home.route)
            }
        }
    }
}

@Composable
private fun DashboardCard(title: String, image: @Composable () -> Unit, onClick: () -> Unit) {
    // clickable comes after the horizontal padding, so the 16dp side margins are outside the tap
    // area. The 140dp height includes the image and the title strip.
    Card(
        Modifier.fillMaxWidth().height(140.dp).padding(horizontal = 16.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp)
    ) {
        Box {
            // The same min-constraint approach as in the header stretches the image to the full
            // card size.
            Box(Modifier.fillMaxSize(), propagateMinConstraints = true) { image() }
            // The strip sits on the card's bottom edge over the image. An alpha of 0x99 is about
            // 60% black, so the white title stays readable.
            Row(
                Modifier.align(Alignment.BottomStart).fillMaxWidth().background(Color(0x99000000)).padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(title, Modifier.weight(1f), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                // Inside this provider, content that reads LocalContentColor draws white, as
                // Material icons do for their default tint.
                CompositionLocalProvider(LocalContentColor provides Color.White) { ThemesixhomeScreenNoRippleButton() }
            }
        }
    }
}
