/*
 * Reads the book, chapter and verse arguments from the back stack entry. It renders commentview
 * with them, plus the activity and controller given at construction.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.versecomment.commentview

internal class CommentviewContent(
        private val mainActivity: MainActivity,
        private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {

        // If the argument or the whole bundle is missing, Kotlin's toString on null gives the text
        // "null", and that string is passed on as the number. The next two lines behave the same
        // way.
        val booknum = navBackStackEntry.arguments?.getString("booknum").toString()
        val chapternum = navBackStackEntry.arguments?.getString("chapternum").toString()
        val versenum = navBackStackEntry.arguments?.getString("versenum").toString()

        commentview(mainActivity, navController, booknum, chapternum, versenum)

    }
}
