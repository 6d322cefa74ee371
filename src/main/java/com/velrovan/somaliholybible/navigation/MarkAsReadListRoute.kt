/*
 * Opens the mark-as-read list. It first writes its tag into the shared utils back state, then
 * passes the route's "index" argument as text, with the activity and controller, to
 * MarkasreadList.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bible_story.MarkasreadList
import com.velrovan.somaliholybible.view.utils

internal class MarkAsReadListRoute(private val mainActivity: MainActivity, private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        utils.screenBackCondition = "markasread_list"
        // A missing bundle or key becomes the text "null" through toString, not a Kotlin null.
        val index = it.arguments?.getString("index").toString()
        MarkasreadList(mainActivity, navController, index)
    }
}
