package com.velrovan.somaliholybible.view.home

import androidx.compose.runtime.mutableStateOf

/** Switched off after a save or a favourite, so the ad slots swap their ad. */
val adchanger = mutableStateOf(false)
