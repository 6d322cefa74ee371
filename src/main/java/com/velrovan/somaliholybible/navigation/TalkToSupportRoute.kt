/*
 * Hosts the support destination. Composing it reads the screentype argument from the back stack
 * entry and hands it, with the activity and navigation controller, to talktosupport.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.talktosupport

class TalkToSupportRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // If the arguments bundle or the key is missing, the chain yields null and toString turns
        // it into the text "null", so screenType is never null.
        val screenType = backStackEntry.arguments?.getString("screentype").toString()
        talktosupport(mainActivity, navController, screenType)
    }
}
