package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.search.theme_Five_search
import com.velrovan.somaliholybible.view.utils
import kotlin.jvm.functions.Function4

/**
 * Route body for the search screen. It reads nothing from the back stack entry.
 */
internal class SetUpNavgitionKt_SetUpNavigation_2_1_1_9(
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
        // Both shared utils fields are reassigned on every composition of this entry, before
        // theme_Five_search runs, so it composes with them already set for search.
        utils.ReadingplanScreenHandler = Screen.search.route
        utils.ScreenBackCondition = "SearchScreen"
        theme_Five_search(mainActivity = mainActivity, navController, p3, 0)

    }
}
