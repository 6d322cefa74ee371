/*
 * Supplies the composable content for the book detail route: invoke ignores its animation scope
 * and back stack entry, and passes the stored activity and controller unchanged to
 * BookDetailScreen.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.Books.BookDetailScreen

@OptIn(ExperimentalAnimationApi::class)
internal class BookDetailDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        BookDetailScreen(mainActivity, navController)
    }

}
