/*
 * Shows fixed text pages for about, privacy and terms, and a small menu that links them, all
 * inside the shared SettingsPage frame. Each text page passes its title and a list of paragraphs
 * to InformationPage, which lays them out one after another. The menu hands label and route pairs
 * to MenuList.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.Screen

/**
 * Each paragraph is one Text with 12 dp below it and a size from utils.size15; long pages scroll
 * because SettingsPage scrolls by default.
 */
@Composable
private fun InformationPage(title: String, navController: NavHostController, paragraphs: List<String>) {
    SettingsPage(title, navController) {
        paragraphs.forEach { Text(it, Modifier.padding(bottom = 12.dp), fontSize = utils.size15.sp) }
    }
}

@Composable
fun AboutUs(navController: NavHostController, mainActivity: MainActivity) {
    InformationPage(
        "About us", navController, listOf(
            "Somali Holy Bible brings the Bible to your phone: read books, chapters and verses, follow reading plans, " +
                "take a Bible quiz, pray and share verses.",
            "Questions or ideas? Send them through Feedback or Talk to support in the menu."
        )
    )
}

@Composable
fun Privacypolicy(navController: NavHostController, mainActivity: MainActivity) {
    // These statements are display text only; nothing in this page applies them.
    InformationPage(
        "Privacy policy", navController, listOf(
            "Your settings, bookmarks, highlights and notes stay on your device.",
            "Feedback and support messages you send go to the app's server with the details you enter in the form.",
            "Ads may be shown to users without a subscription; a subscription removes them."
        )
    )
}

@Composable
fun TermsandCondition(navController: NavHostController, mainActivity: MainActivity) {
    InformationPage(
        "Terms and conditions", navController, listOf(
            "The app is offered for personal reading and study of the Bible.",
            "Subscriptions and donations are handled by Google Play under its terms.",
            "Please use feedback and support for messages about the app only."
        )
    )
}

@Composable
fun settingMenuprivacyandterms(mainActivity: MainActivity, navController: NavHostController) {
    // Each pair is a row label and the route MenuList navigates to when that row is tapped.
    SettingsPage("Privacy policy and terms", navController) {
        MenuList(
            navController, listOf(
                "Privacy policy" to Screen.privacy.route,
                "Terms and conditions" to Screen.termsandCondition.route,
                "About us" to Screen.AboutUs.route
            )
        )
    }
}
