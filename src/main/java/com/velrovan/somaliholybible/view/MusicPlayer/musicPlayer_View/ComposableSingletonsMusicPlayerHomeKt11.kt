/*
 * Stores a composable that draws the n_mylibrary drawable as an icon with a transparent tint and
 * no content description.
 */
package com.velrovan.somaliholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.somaliholybible.R

internal object ComposableSingletonsMusicPlayerHomeKt11 {
  /**
   * The transparent tint makes the icon invisible, but it still takes up its layout space.
   */
  var lambda4: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.n_mylibrary),
      contentDescription = null,
      tint = Color.Transparent
    )
  }
}
