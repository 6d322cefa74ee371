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

internal object ComposableSingletonsMusicPlayerHomeKt3 {
  /**
   * The Spacer has no size of its own, so 7dp of padding on every side makes it 14dp by 14dp.
   */
  var lambda11: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(7.dp))
  }
}
