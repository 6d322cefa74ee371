package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.praises.PraisesList

/**
 * Content for the praises list route. It reads no back stack arguments and hands the activity and
 * controller straight to PraisesList.
 */
internal class ParisesListContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
)  {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {

        PraisesList(mainActivity, navController)

    }
}
