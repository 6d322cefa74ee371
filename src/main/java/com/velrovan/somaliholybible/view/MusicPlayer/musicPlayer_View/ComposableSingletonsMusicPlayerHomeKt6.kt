/*
 * Stores a LazyItemScope composable that emits a single empty Spacer in a lazy list.
 */
package com.velrovan.somaliholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsMusicPlayerHomeKt6 {
  /**
   * With no size modifier, the 7dp of padding on all sides sets the Spacer's footprint to 14dp
   * square.
   */
  var lambda14: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(7.dp))
  }
}
