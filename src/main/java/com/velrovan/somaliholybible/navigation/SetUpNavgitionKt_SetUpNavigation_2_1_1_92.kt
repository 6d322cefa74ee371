package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.themeschange
import kotlin.jvm.functions.Function4

/**
 * Route body for themeschange. Nothing is taken from the back stack entry, so this screen gets no
 * per-navigation data from its route.
 */
internal class SetUpNavgitionKt_SetUpNavigation_2_1_1_92(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) : Function4<
    @ParameterName(name = "$this$composable") AnimatedContentScope, 
    @ParameterName(name = "it") NavBackStackEntry, 
    Composer, 
    Int, 
    Unit> {
    override operator fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int,
    ) {
        // Only the activity, controller and composer are forwarded.
        themeschange(mainActivity, navController, p3, 0)

    }
}
