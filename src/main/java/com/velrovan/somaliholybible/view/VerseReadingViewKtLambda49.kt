/*
 * Captures a flag, one Boolean and three Int? mutable states, two view models, a mark view model,
 * a scope, a list state, a font family and two Int values. It exposes them as a (Composer, Int) ->
 * Unit function that forwards everything to verseReadingLambda49.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.home.homeViewmodel
import com.velrovan.somaliholybible.viewModel.mark_viewModel
import com.velrovan.somaliholybible.viewModel.verse_viewModel

import kotlinx.coroutines.CoroutineScope

/**
 * This field set overlaps Lambda43's with flag, markModel, family, viewmodel, first and second
 * added. The shared fields keep their relative order: state, activity, state1, verseModel, state2,
 * scope, listState, state3.
 */
class VerseReadingViewKtLambda49(
    val flag: Boolean, val state: MutableState<Boolean>, val activity: MainActivity, val state1: MutableState<Int?>, val verseModel: verse_viewModel, val state2: MutableState<Int?>,
    val scope: CoroutineScope, val listState: LazyListState, val markModel: mark_viewModel, val family: FontFamily, val state3: MutableState<Int?>, val viewmodel: homeViewmodel,
    val first: Int, val second: Int): (Composer, Int) -> Unit {
    /**
     * Fourteen fields are passed, then the composer and Int, unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) = verseReadingLambda49(flag, state, activity, state1, verseModel, state2, scope, listState, markModel, family, state3, viewmodel, first, second, p1, p2)
}
