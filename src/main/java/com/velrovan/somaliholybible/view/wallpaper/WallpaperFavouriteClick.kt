/*
 * Packs a list, an activity, a view model and two states into a no-argument function object.
 * Invoking it passes them unchanged, in that order, to
 * WallpaperDownloadIui4Lambda.onFavouriteClick and returns whatever that call returns.
 */
package com.velrovan.somaliholybible.view.wallpaper

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.viewModel.wallpaperfavourite_viewmodel

class WallpaperFavouriteClick ( val list: ArrayList<*>,
                                val activity: MainActivity,
                                val viewModel: wallpaperfavourite_viewmodel,
                                val state: MutableState<*>,
                                val state1: State<*>): () -> Any{

    override fun invoke(): Any {
        return WallpaperDownloadIui4Lambda.onFavouriteClick(list, activity, viewModel, state, state1)

    }

}
