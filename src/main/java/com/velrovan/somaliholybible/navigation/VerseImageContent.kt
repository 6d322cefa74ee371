/*
 * Composes the verse image destination. It sets the back condition "quotesImagecategory" on utils,
 * reads the index, book number and chapter number arguments from the back stack entry and composes
 * verseimage with them.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.view.verseeditor.verseimage

class VerseImageContent(private val mainActivity: MainActivity, private val navController: NavHostController) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ){
        utils.screenBackCondition = "quotesImagecategory"

        // Each value is assigned once inside the nested let lambdas. The receiver is the nullable
        // arguments bundle, so !! throws when the entry carries no bundle, while a missing key
        // only gives null.
        val index:String?
        val booknum:String?
        val chapternum:String?

        backStackEntry.arguments.let { bundle ->
            index = bundle!!.getString("index")

            backStackEntry.arguments.let { bundle ->
                booknum = bundle!!.getString("booknum")

                backStackEntry.arguments.let { bundle ->
                    chapternum = bundle!!.getString("chapternum")
                }
            }
        }

        verseimage(mainActivity,navController,index, booknum, chapternum)
    }
}
