/*
 * Composes the text quote editor destination. It records the editor route and the back condition
 * "textquoteseditor" on utils, then composes textquoteseditor with three string arguments taken
 * from the back stack entry.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.TextQuotes.textquoteseditor
import com.velrovan.somaliholybible.view.utils

class TextQuotesEditorContent (private val mainActivity: MainActivity, private val navController: NavHostController) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ){
        utils.readingplanScreenHandler = Screen.textquoteseditor.route
        utils.screenBackCondition = "textquoteseditor"

        // Each argument is read with ?. and converted by toString(), so a missing bundle or key
        // reaches textquoteseditor as the text "null" instead of throwing.
        textquoteseditor(mainActivity,navController,backStackEntry.arguments?.getString("imagecategoryid").toString(),backStackEntry.arguments?.getString("imagecategoryname").toString(),backStackEntry.arguments?.getString("index").toString())
    }
}
