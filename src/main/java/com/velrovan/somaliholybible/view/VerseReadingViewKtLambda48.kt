/*
 * Makes a no-argument function from eight stored values and, on each invoke, runs
 * verseReadingLambda48 with them in constructor order.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.viewModel.verse_viewModel

import kotlinx.coroutines.CoroutineScope

class VerseReadingViewKtLambda48(val state: MutableState<Boolean>, val activity: MainActivity, val state1: MutableState<Int?>, val verseModel: verse_viewModel, val state2: MutableState<Int?>, val scope: CoroutineScope,
                                          val listState: LazyListState, val state3: MutableState<Int?>): () -> Unit {
    /**
     * The fields match Lambda43 and Lambda47 exactly; only the target function differs.
     */
    override fun invoke() = verseReadingLambda48(state, activity, state1, verseModel, state2, scope, listState, state3)
}
