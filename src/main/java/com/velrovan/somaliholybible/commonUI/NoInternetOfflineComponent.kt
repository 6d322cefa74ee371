/*
 * Shows a centred no-connection message over the given background, with a Retry button that only
 * calls onRetry. The caller decides what retrying does and when to hide this screen.
 */
package com.velrovan.somaliholybible.commonUI

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.velrovan.somaliholybible.R

/** A full-screen "no internet" note with a Retry button. */
@Composable
fun NoInternetOfflineComponent(onRetry: () -> Unit, isDark: Boolean, backgroundColor: Color) {
    Column(
        Modifier.fillMaxSize().background(backgroundColor),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The text colour follows isDark so it stays readable on a dark or light backgroundColor.
        Text(stringResource(R.string.checkInternet), color = if (isDark) Color.White else Color.Black)
        Button(onClick = onRetry) { Text("Retry") }
    }
}
