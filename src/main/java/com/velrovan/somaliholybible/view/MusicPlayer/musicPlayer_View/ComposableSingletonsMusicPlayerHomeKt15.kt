/*
 * Stores a composable that draws the filled left-arrow material icon in white, with no content
 * description, sized from utils.iconfortopbar.
 */
package com.velrovan.somaliholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.somaliholybible.view.utils

internal object ComposableSingletonsMusicPlayerHomeKt15 {
  /**
   * The number is converted with .dp, so iconfortopbar is read as density-independent pixels and
   * used for both width and height.
   */
  var lambda8: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.KeyboardArrowLeft,
      contentDescription = null,
      modifier = Modifier.size(utils.iconfortopbar.dp),
      tint = Color.White
    )
  }
}
