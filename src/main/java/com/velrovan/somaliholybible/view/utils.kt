package com.velrovan.somaliholybible.view

import android.content.Context
import android.widget.Toast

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

        // Bible quiz: theme preference keys (dark mode flag, theme colour "#RRGGBB") and text size.
        const val dark = "dark"
        const val theme = "theme"
        const val text_size_18 = 18

        fun isTabDevice(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

        fun ToastMessage(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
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
