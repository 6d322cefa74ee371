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
import com.velrovan.somaliholybible.view.video.video_show

/**
 * Destination for one category's video list. The category id and name come from the back-stack
 * arguments.
 */
class VideoShowRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                1835499720,
                i,
                -1,
                "com.velrovan.somaliholybible.navigation.SetUpNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SetUpNavgition.kt:415)"
            )
        }
        utils.setReadingplanScreenHandler(Screen.videoshow.route)
        utils.setScreenBackCondition("videoshow")
        // The !! throws NullPointerException when the entry has no arguments bundle, so this
        // destination must be declared with arguments.
        val arguments: Bundle = backStackEntry.arguments!!
        // getString gives null for a missing key or a non-String value. Both values reach
        // video_show as nullable, with no default.
        val categoryId: String? = arguments.getString("category_id")
        // This is the same bundle read a second time, so both values come from one argument set.
        val arguments2: Bundle = backStackEntry.arguments!!
        val categoryName: String? = arguments2.getString("category_name")
        video_show(navController, mainActivity, categoryId, categoryName, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
