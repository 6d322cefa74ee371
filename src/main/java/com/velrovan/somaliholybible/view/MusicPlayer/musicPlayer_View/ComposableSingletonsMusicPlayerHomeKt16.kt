/*
 * Stores a composable that draws the default search material icon, tinted white, with no content
 * description.
 */
package com.velrovan.somaliholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsMusicPlayerHomeKt16 {
  /**
   * No modifier is passed, so the icon's size comes from Icon's own default sizing.
   */
  var lambda9: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Search, contentDescription = null, tint = Color.White)
  }
}
