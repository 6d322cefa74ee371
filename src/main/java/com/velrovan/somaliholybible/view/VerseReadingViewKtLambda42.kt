/*
 * Turns a no-argument call into a call to verseReadingLambda42, supplying the activity, two view
 * models, a coroutine scope, a list state and four mutable states held as fields.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.viewModel.mark_viewModel
import com.velrovan.somaliholybible.viewModel.verse_viewModel

import kotlinx.coroutines.CoroutineScope

/**
 * state1, state2 and state3 are MutableState<Int?> objects, not snapshots of values, so the callee
 * sees and changes their live contents.
 */
class VerseReadingViewKtLambda42(val activity: MainActivity, val state: MutableState<Boolean>, val state1: MutableState<Int?>, val verseModel: verse_viewModel, val state2: MutableState<Int?>, val scope: CoroutineScope, val markModel: mark_viewModel,
                                          val state3: MutableState<Int?>, val listState: LazyListState): () -> Unit {
    override fun invoke() = verseReadingLambda42(activity, state, state1, verseModel, state2, scope, markModel, state3, listState)
}
