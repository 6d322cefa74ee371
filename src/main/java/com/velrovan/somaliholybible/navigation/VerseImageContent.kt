package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.view.verseeditor.verseimage

import kotlin.jvm.functions.Function4

class VerseImageContent(private val mainActivity: MainActivity, private val navController: NavHostController)  : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        int: Int
    ){
        utils.setScreenBackCondition("quotesImagecategory")

        // The first value is read from key "index". QuotesImageContent fills the same verseimage
        // parameter from "indextext" instead.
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
