/*
 * Starts a wallpaper fetch for a category only when listofwallpapers is null or empty, and hands
 * the success and failure callbacks to the activity.
 */
package com.velrovan.somaliholybible.view.wallpaper

import androidx.lifecycle.ViewModel
import com.velrovan.somaliholybible.MainActivity

class wallpaperScreenViewmodel:ViewModel() {

    fun wallpaperApiCall(
        mainActivity: MainActivity,
        imagecategory_id: String,
        onLoadingState: () -> Unit,
        onSuccessState: () -> Unit,
        onFailerState: () -> Unit
    ){
        // When the list already holds items, nothing runs here, not even a callback.
        if (listofwallpapers == null || listofwallpapers!!.isEmpty()){
            // onLoadingState fires before the request begins.
            onLoadingState()
            mainActivity.getwallpapersfromcategoryId(imagecategory_id,onSuccessState,onFailerState)
        }
    }
}
