/*
 * Stores a LazyItemScope composable that adds an empty Spacer to a lazy list.
 */
package com.velrovan.somaliholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsMusicPlayerHomeKt4 {
  /**
   * The Spacer has no size of its own, so 6dp of padding on each side makes it 12dp wide and 12dp
   * tall.
   */
  var lambda12: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(6.dp))
  }
}
