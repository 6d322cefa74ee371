package com.velrovan.somaliholybible.Entity.ApiEntity.appsettings

import com.google.gson.annotations.SerializedName

/** The app's settings from the backend, each stored under the preference key of the same name. */
data class AppSettings(
    val adsType: String? = null,
    val mutipleBannerId: String? = null,
    val bannerAdid: String? = null,
    @SerializedName("POPUP_IMAGE_APPID") val popupImageAppId: String? = null
)
