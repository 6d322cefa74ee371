/*
 * Shows a modal spinner while visible is true; the caller hides it by setting the state back to
 * false.
 */
package com.velrovan.somaliholybible.view.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/** The loading overlay shown while an ad is on its way. */
@Composable
fun GifImage(visible: MutableState<Boolean>) {
    if (visible.value) {
        // The empty dismiss handler keeps back presses and outside taps from closing the dialog.
        Dialog(onDismissRequest = {}) {
            Box(Modifier.size(80.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}
