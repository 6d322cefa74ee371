/*
 * Stores the values one composable block needs and exposes them as a (Composer, Int) -> Unit
 * function. Each invoke passes every field, then the Composer and Int it was given, to
 * verseReadingLambda12.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.runtime.Composer

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.home.homeViewmodel
import com.velrovan.somaliholybible.view.loginscreen.LoginApis
import com.velrovan.somaliholybible.viewModel.verseColorSaver_viewModel

import kotlinx.coroutines.CoroutineScope

/**
 * The four Int fields (first, second, third, fourth) are told apart only by position: first three
 * lead the list, fourth sits just before the composer.
 */
class VerseReadingViewKtLambda12(val first: Int, val second: Int, val third: Int,
                                          val activity: MainActivity, val model: verseColorSaver_viewModel, val scope: CoroutineScope, val apis: LoginApis, val function: () -> Unit, val viewmodel: homeViewmodel, val fourth: Int
): (Composer, Int) -> Unit {
    /**
     * The Composer and Int are appended unchanged after all stored fields.
     */
    override fun invoke(p1: Composer, p2: Int) = verseReadingLambda12(first, second, third, activity, model, scope, apis, function,viewmodel, fourth,p1, p2)
}
