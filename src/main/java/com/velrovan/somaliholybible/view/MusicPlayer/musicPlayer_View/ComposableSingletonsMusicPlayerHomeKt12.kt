/*
 * Stores a composable that draws the filled left-arrow material icon in white, with no content
 * description, at a square size taken from utils.iconfortopbar.
 */
package com.velrovan.somaliholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import com.velrovan.somaliholybible.view.utils

internal object ComposableSingletonsMusicPlayerHomeKt12 {
  /**
   * Modifier.size sets width and height to the same dp value, which replaces the icon's default
   * size.
   */
  var lambda5: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.KeyboardArrowLeft,
      contentDescription = null,
      modifier = Modifier.size(utils.iconfortopbar.dp),
      tint = Color.White
    )
  }
}
