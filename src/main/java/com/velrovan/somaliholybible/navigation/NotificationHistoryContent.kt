package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.NotificationHistory

/**
 * Content for the notification history route. It reads no back stack arguments and hands the
 * activity and controller straight to NotificationHistory.
 */
internal class NotificationHistoryContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
)  :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        p1: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        p3: Composer,
        p4: Int
    ) {

        NotificationHistory(mainActivity, navController)

    }
}
