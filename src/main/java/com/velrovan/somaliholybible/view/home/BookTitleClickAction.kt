/*
 * Packages six references into an object usable wherever a no-argument function returning Any? is
 * accepted; all fields are vals set once at construction.
 */
package com.velrovan.somaliholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import com.google.accompanist.pager.PagerState
import com.velrovan.somaliholybible.MainActivity
import kotlinx.coroutines.CoroutineScope

// Holds the captured values and passes them to openBookList.
class BookTitleClickAction(
    val coroutineScope: CoroutineScope,
    val homeviewmodel: homeViewmodel,
    val mainActivity: MainActivity,
    val pagerState: PagerState,
    val lazyListState: LazyListState,
    val lazyListState2: LazyListState
) : () -> Any? {

    override fun invoke(): Any? {
        // The two LazyListState fields share a type, so swapping their positions here would still
        // compile.
        return openBookList(coroutineScope, homeviewmodel, mainActivity, pagerState, lazyListState, lazyListState2)
    }
}
