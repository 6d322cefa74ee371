/*
 * Stores a LazyItemScope composable whose only output is an empty Spacer in a lazy list.
 */
package com.velrovan.somaliholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsMusicPlayerHomeKt5 {
  /**
   * The size comes only from the padding: 7dp on each of the four sides gives 14dp by 14dp.
   */
  var lambda13: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(7.dp))
  }
}
