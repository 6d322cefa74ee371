/*
 * Keeps one ScreenshotState per composition position, so recomposition reuses the same instance.
 */
package com.velrovan.somaliholybible.view.verseeditor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.velrovan.somaliholybible.view.ScreenshotState

@Composable
fun rememberScreenshotState(): ScreenshotState = remember { ScreenshotState() }
