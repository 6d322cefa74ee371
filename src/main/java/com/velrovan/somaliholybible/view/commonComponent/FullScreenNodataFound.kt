/*
 * Draws a centred grey "No data found" note over a full-screen box painted in the caller's
 * background colour.
 */
package com.velrovan.somaliholybible.view.commonComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Fills the screen with a "No data found" note. */
@Composable
fun FullScreenNodataFound(backgroundColor: Color) {
    // fillMaxSize comes before background so the colour covers the whole screen, not just the
    // text.
    Box(Modifier.fillMaxSize().background(backgroundColor), contentAlignment = Alignment.Center) {
        Text("No data found", color = Color.Gray)
    }
}
