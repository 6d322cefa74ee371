/*
 * Captures an activity, a list, an index and two states. Invoking it forwards them to
 * WallpaperSetAlertLambda.onSetWallpaperClick and returns that result.
 */
package com.velrovan.somaliholybible.view.wallpaper

import androidx.compose.runtime.MutableState
import com.velrovan.somaliholybible.MainActivity
import java.util.ArrayList

class WallpaperSetAlertClick(val activity: MainActivity, val list: ArrayList<*>, val index: Int, val state: MutableState<*>, val state1: MutableState<*>): () -> Any{
    override fun invoke(): Any {
        return WallpaperSetAlertLambda.onSetWallpaperClick(activity, list, index, state, state1)
    }

}
