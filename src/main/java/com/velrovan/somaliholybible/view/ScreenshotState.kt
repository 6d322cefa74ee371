package com.velrovan.somaliholybible.view

import android.graphics.Bitmap

/** Holds the image last composed on an image screen; [capture] gives it as a Bitmap for saving or sharing. */
class ScreenshotState {
    var bitmap: Bitmap? = null
    fun capture(): Bitmap? = bitmap
}
