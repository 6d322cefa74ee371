package com.velrovan.somaliholybible.view.image

/** The screen that opened the current one, as the routes record it. */
var findPrevious_Screen = ""
