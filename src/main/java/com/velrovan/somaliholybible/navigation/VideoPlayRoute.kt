package com.velrovan.somaliholybible.navigation

import android.os.Bundle

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.view.video.videoplaydemo

/**
 * Unlike most routes here, the constructor takes mainActivity before navController, so callers
 * must pass them in this order.
 */
class VideoPlayRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                -2013930265,
                i,
                -1,
                "com.velrovan.somaliholybible.navigation.SetUpNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SetUpNavgition.kt:430)"
            )
        }
        // This runs before videoplaydemo composes, so both setters hold the videoplay route while
        // it draws.
        utils.setReadingplanScreenHandler(Screen.videoplay.route)
        utils.setScreenBackCondition("videoplay")
        // A missing bundle throws NullPointerException here.
        val arguments: Bundle = backStackEntry.arguments!!
        // "index" is read as a String and stays a String. A missing key, or one stored as another
        // type, reaches videoplaydemo as null.
        val index: String? = arguments.getString("index")
        val arguments2: Bundle = backStackEntry.arguments!!
        val categoryName1: String? = arguments2.getString("category_name1")
        videoplaydemo(mainActivity, navController, index, categoryName1, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
