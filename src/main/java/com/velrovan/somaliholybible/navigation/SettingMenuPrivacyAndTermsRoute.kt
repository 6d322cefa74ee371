/*
 * Hosts the privacy and terms settings destination by drawing settingMenuprivacyandterms with the
 * activity and navigation controller from the constructor, and it writes no shared state.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.settingMenuprivacyandterms

class SettingMenuPrivacyAndTermsRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        settingMenuprivacyandterms(mainActivity, navController)
    }
}
