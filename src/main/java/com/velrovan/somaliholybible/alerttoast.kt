/*
 * Shows a short message overlay and defines a text-size helper. alerttoast reads its text from
 * utils.ALERTCONTENT and clears the caller's flag itself after two seconds, so callers set
 * ALERTCONTENT first and then set the flag to true.
 */
package com.velrovan.somaliholybible

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.velrovan.somaliholybible.view.utils
import kotlinx.coroutines.delay

/** Shows utils.ALERTCONTENT near the bottom of the screen for two seconds once [state] turns true. */
@Composable
fun alerttoast(state: MutableState<Boolean>, mainActivity: MainActivity) {
    if (state.value) {
        // The timer starts when the flag turns true and this block enters composition. If the flag
        // goes false earlier, the block leaves composition and the timer is cancelled.
        LaunchedEffect(Unit) {
            delay(2000)
            state.value = false
        }
        Box(Modifier.fillMaxSize().padding(bottom = 80.dp), contentAlignment = Alignment.BottomCenter) {
            Text(
                utils.ALERTCONTENT,
                Modifier.background(Color(0xDD333333), RoundedCornerShape(20.dp)).padding(horizontal = 16.dp, vertical = 8.dp),
                color = Color.White
            )
        }
    }
}

/** A text size in sp that ignores the system font scale. */
val Int.nonScaledSp: TextUnit
    /**
     * Delegates to getNonScaledSp, which divides by the font scale; for example, 16 at scale 1.25
     * gives 12.8 sp.
     */
    @Composable get() = getNonScaledSp(this)
