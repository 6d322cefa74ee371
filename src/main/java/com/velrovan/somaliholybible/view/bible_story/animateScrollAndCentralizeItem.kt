package com.velrovan.somaliholybible.view.bible_story

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Scrolls the row so that the item at [index] stands in its middle. */
fun animateScrollAndCentralizeItem(state: LazyListState, index: Int, scope: CoroutineScope) {
    scope.launch {
        val item = state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
        if (item == null) state.animateScrollToItem(index)
        else state.animateScrollBy((item.offset + item.size / 2 - state.layoutInfo.viewportEndOffset / 2).toFloat())
    }
}
