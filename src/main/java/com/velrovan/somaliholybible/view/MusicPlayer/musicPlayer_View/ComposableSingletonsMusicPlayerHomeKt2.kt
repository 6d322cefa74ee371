/*
 * Stores a composable that draws the n_mylibrary drawable as a white icon, without a content
 * description.
 */
package com.velrovan.somaliholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.somaliholybible.R

internal object ComposableSingletonsMusicPlayerHomeKt2 {
  /**
   * The white tint replaces the drawable's colours wherever its pixels are not transparent, and
   * keeps their alpha.
   */
  var lambda10: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.n_mylibrary),
      contentDescription = null,
      tint = Color.White
    )
  }
}
