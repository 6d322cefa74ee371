/*
 * Reads five string arguments of a Bible story from the back-stack entry and opens the story
 * detail screen with them, in the order the screen takes them.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bible_story.DetailScreen

internal class BibleStoryDetailRoute(private val mainActivity: MainActivity, private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // Missing arguments become the text "null"
        val qid = it.arguments?.getString("qid").toString()
        val index = it.arguments?.getString("index").toString()
        // The key must match the argument name in the route pattern letter for letter, spelling
        // included; otherwise getString finds nothing and the screen gets "null".
        val isSubCategoryAvailable = it.arguments?.getString("is_sub_category_avalilable").toString()
        val subCatIndex = it.arguments?.getString("subcatindex").toString()
        val questionVersion = it.arguments?.getString("question_version").toString()
        DetailScreen(mainActivity, navController, qid, index, isSubCategoryAvailable, subCatIndex, questionVersion)
    }
}
