/*
 * Stores a composable that draws the default search material icon in white, with no content
 * description.
 */
package com.velrovan.somaliholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsMusicPlayerHomeKt13 {
  /**
   * A null description means accessibility services treat the icon as decorative.
   */
  var lambda6: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Search, contentDescription = null, tint = Color.White)
  }
}
