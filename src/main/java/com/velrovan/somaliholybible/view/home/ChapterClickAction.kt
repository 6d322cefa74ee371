/*
 * Packages eight references into an object usable as an (Int) -> Any? function, so one instance
 * serves repeated calls while only the Int argument varies between them.
 */
package com.velrovan.somaliholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.viewModel.mark_viewModel
import com.velrovan.somaliholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope

// Holds the captured values and passes them, with the given number, to openPickedChapter.
class ChapterClickAction(
    val homeviewmodel: homeViewmodel,
    val mainActivity: MainActivity,
    val verse_viewmodel: verse_viewModel,
    val coroutineScope: CoroutineScope,
    val lazyListState: LazyListState,
    val mark_viewmodel: mark_viewModel,
    val mutableState: MutableState<*>,
    val mutableIntState: MutableIntState
) : (Int) -> Any? {

    override fun invoke(value: Int): Any? {
        // The Int argument goes last, after the eight fields in constructor order; whatever
        // openPickedChapter returns is passed back unchanged as Any?.
        return openPickedChapter(homeviewmodel, mainActivity, verse_viewmodel, coroutineScope, lazyListState, mark_viewmodel, mutableState, mutableIntState, value)
    }
}
