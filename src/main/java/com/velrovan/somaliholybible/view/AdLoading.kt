package com.velrovan.somaliholybible.view

import androidx.compose.runtime.mutableStateOf

/** True while an ad is loading or showing; the screens show GifImage over themselves. */
val loadinDialogAdsaved = mutableStateOf(false)
