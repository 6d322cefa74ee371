package com.velrovan.somaliholybible.view.Laws

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.velrovan.somaliholybible.view.utils

/**
 * Static composable lambdas (spacer list items) used by the Laws screen.
 */
internal object ComposableSingletons {
    /**
     * Stored once in this object, so every use shares the same lambda instance. It is a spacer
     * list item whose height is utils.size100to150 read as dp.
     */
    internal val spacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(utils.size100to150.dp)
        )
    }
    /**
     * Same as spacer but taller, using utils.size250to300 as dp.
     */
    internal val tallSpacer : @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(utils.size250to300.dp)
        )
    }

}
