package com.velrovan.somaliholybible.view

import android.content.Context

class utils {
    companion object {
        // Which screen is showing, as the routes record it.
        var readingplanScreenHandler = ""
        var screenBackCondition = ""
        var screenBackHandler = ""

        // The app theme's number (8 draws white top bar icons) and the top bar icon size in dp.
        var APPTHEME = 0
        var iconfortopbar = 24

        // Preference keys.
        const val subscriptionEnable = "subscriptionEnable"
        const val adsType = "adsType"
        const val mutipleBannerId = "mutipleBannerId"
        const val bannerAdid = "bannerAdid"
        const val onboardingSeen = "onboardingSeen"

        val sharedHelper = SharedHelper
    }
}

/** The app's SharedPreferences; a missing string reads as "". */
object SharedHelper {
    private fun prefs(context: Context) =
        context.getSharedPreferences("somaliholybible", Context.MODE_PRIVATE)

    fun getString(context: Context, key: String): String = prefs(context).getString(key, null) ?: ""
    fun getBoolean(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)
    fun putBoolean(context: Context, key: String, value: Boolean) =
        prefs(context).edit().putBoolean(key, value).apply()
}
