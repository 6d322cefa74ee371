/*
 * Composes the image editor destination. It sets the back condition "Imageeditor" on utils, reads
 * four string arguments from the back stack entry and passes them, with the controller and
 * activity, to Imageedit. Every nested let block works on the same arguments bundle.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.view.verseeditor.Imageedit

class ImageEditorContent(private val navController: NavHostController, private val mainActivity: MainActivity) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        utils.screenBackCondition = "Imageeditor"

        // These are declared without values. The compiler accepts the assignments inside the
        // lambdas because let is inline and runs its block exactly once.
        val index:String?
        val verseText:String?
        val booknum:String?
        val chapternum:String?

        backStackEntry.arguments.let { bundle ->
            index = bundle!!.getString("index")

            backStackEntry.arguments.let { bundle ->
                verseText = bundle!!.getString("indextext")

                backStackEntry.arguments.let { bundle ->
                    booknum = bundle!!.getString("booknum")
                    backStackEntry.arguments.let { bundle ->
                        chapternum = bundle!!.getString("chapternum")
                    }
                }
            }
        }
        // A key missing from the bundle reaches Imageedit as null, while a missing bundle throws
        // at the first !! before this call.
        Imageedit(navController,mainActivity,index, verseText,booknum,chapternum)
    }
}
