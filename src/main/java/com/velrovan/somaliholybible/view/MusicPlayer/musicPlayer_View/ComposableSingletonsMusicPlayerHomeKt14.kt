/*
 * Stores a composable that draws the n_mylibrary drawable as a white-tinted icon, with no content
 * description.
 */
package com.velrovan.somaliholybible.view.MusicPlayer.musicPlayer_View

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.somaliholybible.R

internal object ComposableSingletonsMusicPlayerHomeKt14 {
  /**
   * painterResource loads the drawable during composition, so this lambda can only be invoked from
   * composable code.
   */
  var lambda7: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.n_mylibrary),
      contentDescription = null,
      tint = Color.White
    )
  }
}
