/*
 * Lays out items as a grid inside a LazyColumn. The items are cut into rows of columnCount, and
 * each row becomes a single lazy item whose cells share the width equally. The second overload
 * builds the list of indices and hands it to the first.
 */
package com.velrovan.somaliholybible.view.readingplans

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A grid inside a LazyColumn: the items in rows of columnCount. */
fun <T> LazyListScope.gridItems(items: List<T>, columnCount: Int, itemContent: @Composable (T) -> Unit) {
    // chunked throws unless columnCount is positive. Five items with columnCount 2 give rows of 2,
    // 2 and 1.
    val rows = items.chunked(columnCount)
    items(rows.size) { row ->
        Row(Modifier.fillMaxWidth()) {
            rows[row].forEach { item -> Box(Modifier.weight(1f), contentAlignment = Alignment.Center) { itemContent(item) } }
            // Weighted spacers fill the short last row, so its cells keep the width of a full
            // row's cells. With 5 items in 2 columns, the last row gets one spacer.
            repeat(columnCount - rows[row].size) { Spacer(Modifier.weight(1f)) }
        }
    }
}

/** The same grid over the indices 0 until count. */
fun LazyListScope.gridItems(count: Int, columnCount: Int, itemContent: @Composable (Int) -> Unit) =
    gridItems((0 until count).toList(), columnCount, itemContent)
