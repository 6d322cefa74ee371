/*
 * Opens the answer review screen. It reads five route strings (subcat, heading, level, catname,
 * catid) and passes them with the controller and activity.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.ReviewAnsScreen
import com.velrovan.somaliholybible.view.utils

class ReviewAnswersRoute(
    private val navController: NavHostController,
    private var mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // The tag written here is "TestScreen", not a name of its own.
        utils.screenBackCondition = "TestScreen"
        val subcat = it.arguments!!.getString("subcat").toString()
        val heading = it.arguments!!.getString("heading").toString()
        val level = it.arguments!!.getString("level").toString()
        val catName = it.arguments!!.getString("catname").toString()
        val catId = it.arguments!!.getString("catid").toString()
        // All arguments are positional and five are strings, so the order subcat, heading, level,
        // catName, catId must match ReviewAnsScreen.
        ReviewAnsScreen(navController, mainActivity, subcat, heading,level,catName,catId)
    }

}
