package com.velrovan.somaliholybible.view

/** The screenshot state the image screens keep; they only hold it. */
class ScreenshotState
