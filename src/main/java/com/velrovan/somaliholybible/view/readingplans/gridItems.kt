package com.velrovan.somaliholybible.view.readingplans

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyListScope

/** Lays [items] out in rows of [columnCount] equal cells. */
fun <T> LazyListScope.gridItems(items: List<T>, columnCount: Int, itemContent: @Composable (T) -> Unit) {
    val rows = items.chunked(columnCount)
    this.items(rows.size) { row ->
        Row(Modifier.fillMaxWidth()) {
            val cells = rows[row]
            cells.forEach { Box(Modifier.weight(1f), contentAlignment = Alignment.Center) { itemContent(it) } }
            repeat(columnCount - cells.size) { Spacer(Modifier.weight(1f)) }
        }
    }
}
