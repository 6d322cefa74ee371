/*
 * Composes the quote image destination. It sets the back condition "quotesImage" on utils, reads
 * three string arguments from the back stack entry and composes verseimage with them.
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

class QuotesImageContent(private val mainActivity: MainActivity, private val navController: NavHostController) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ){
        utils.screenBackCondition = "quotesImage"

        // The first value comes from the "indextext" key, whereas VerseImageContent fills the same
        // verseimage position from "index". Both call verseimage, and only the back condition set
        // here tells the two apart.
        val index:String?
        val bookNum:String?
        val ChapterNum:String?

        backStackEntry.arguments.let { bundle->
            index = bundle!!.getString("indextext")

            backStackEntry.arguments.let { bundle->
                bookNum = bundle!!.getString("booknum")

                backStackEntry.arguments.let { bundle->
                    ChapterNum = bundle!!.getString("chapternum")
                }
            }
        }
        verseimage(mainActivity,navController,index,bookNum,ChapterNum)
    }
}
