/*
 * Bundles view models, a scope, texts, list-of-Int callbacks and state, a Boolean StateFlow, a
 * nested composable and five Int values into a (Composer, Int) -> Unit function. Invoke forwards
 * all of them to verseReadingLambda64.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.home.homeViewmodel
import com.velrovan.somaliholybible.view.loginscreen.LoginApis
import com.velrovan.somaliholybible.viewModel.Bookmark_viewModel
import com.velrovan.somaliholybible.viewModel.verseColorSaver_viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * flow is kept as a StateFlow rather than a Boolean, so the callee can read its value at call
 * time. onClick and onChange share the type (List<Int>) -> Unit, and text, text1 and text2 are all
 * String.
 */
class VerseReadingViewKtLambda64(
    val first: Int, val second: Int, val third: Int, val activity: MainActivity, val colorModel: verseColorSaver_viewModel,
    val text: String, val text1: String, val onClick: (List<Int>) -> Unit, val state: MutableState<List<Int>>,
    val text2: String, val scope: CoroutineScope, val apis: LoginApis, val onLongClick: () -> Unit,
    val onChange: (List<Int>) -> Unit, val flow: StateFlow<Boolean>, val bookmarkModel: Bookmark_viewModel, val viewmodel: homeViewmodel,
    val content: @Composable () -> Unit,
    val fourth: Int, val fifth: Int): (Composer, Int) -> Unit {
    /**
     * Twenty fields in constructor order come first, followed by the composer and Int.
     */
    override fun invoke(p1: Composer, p2: Int) = verseReadingLambda64(
        first, second, third, activity, colorModel, text, text1, onClick, state, text2, scope, apis, onLongClick, onChange, flow, bookmarkModel, viewmodel, content,
        fourth, fifth, p1, p2
    )
}
