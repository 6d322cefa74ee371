/*
 * A lazy-list item lambda that places a fixed, empty gap, sized larger when the isTab flag is set
 * at construction.
 */
package com.velrovan.somaliholybible.view.chapterwise_video

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SpacerItem3(private val isTab: Boolean) : @Composable LazyItemScope.() -> Unit {
            @Composable

            override fun invoke(p1: LazyItemScope) {
                // With no explicit size, padding alone sets the gap: 10.dp per side gives 20.dp,
                // and 7.dp gives 14.dp.
                Spacer(modifier = Modifier.padding(if (isTab) 10.dp else 7.dp))
            }
        }
