/*
 * Renders the bible story search page for a back stack entry. It first records this page in the
 * shared utils back condition, then reads the qid and index route arguments and passes them to
 * SearchPage.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bible_story.SearchPage
import com.velrovan.somaliholybible.view.utils

class BibleStorySearchPageRoute(private val mainActivity: MainActivity,private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        utils.screenBackCondition="search_page"

        // If the bundle or key is missing, this produces the string "null" rather than a Kotlin
        // null, so SearchPage always receives non-null text.
        val qid = it.arguments?.getString("qid").toString()
        val index = it.arguments?.getString("index").toString()
        SearchPage(mainActivity, navController,qid,index)
    }
}
