package com.velrovan.somaliholybible.view.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.image.imageUrl
import com.velrovan.somaliholybible.view.utils

/** Stores the backend's promo images for the app id in POPUP_IMAGE_APPID, new ones as not loaded yet. */
@Composable
fun workWithImageDownload(mainActivity: MainActivity) {
    LaunchedEffect(Unit) {
        val appId = utils.sharedHelper.getString(mainActivity, "POPUP_IMAGE_APPID")
        if (appId.isNotEmpty()) try {
            AppDatabase.getDatabase(mainActivity).popupImageDao().insert(RetrofitClient.api.popupImages(appId).map { it.copy(image = imageUrl(it.image)!!) })
        } catch (e: Exception) {
            // Offline: the stored images serve.
        }
    }
}
