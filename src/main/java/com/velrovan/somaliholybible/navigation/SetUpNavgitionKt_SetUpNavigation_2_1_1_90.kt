package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.PrayerRequest.MyPrayer
import kotlin.jvm.functions.Function4

/**
 * Route body for MyPrayer. The screen takes no route arguments, so the back stack entry and
 * transition scope are never read.
 */
internal class SetUpNavgitionKt_SetUpNavigation_2_1_1_90(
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
        MyPrayer(mainActivity, navController, p3, 0)

    }
}
