package com.velrovan.somaliholybible.view

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

class utils {
    companion object {
        // Which screen is showing, as the routes record it.
        var readingplanScreenHandler = ""
        var screenBackCondition = ""
        var screenBackHandler = ""

        // Preference keys.
        const val subscriptionEnable = "subscriptionEnable"
        const val adsType = "adsType"
        const val mutipleBannerId = "mutipleBannerId"
        const val bannerAdid = "bannerAdid"
        const val onboardingSeen = "onboardingSeen"

        val sharedHelper = SharedHelper

        // Settings (issue 3): preference keys and the text sizes the font setting moves.
        const val theme = "theme"
        const val dark = "dark"
        const val fontSize = "fontSize"
        const val dailyVerseNotification = "dailyVerseNotification"
        const val readingPlanNotification = "readingPlanNotification"
        var fontStep by mutableIntStateOf(0)
        val size14 get() = 14 + fontStep
        val size15 get() = 15 + fontStep
        val size18 get() = 18 + fontStep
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
    fun putString(context: Context, key: String, value: String) =
        prefs(context).edit().putString(key, value).apply()
    fun remove(context: Context, vararg keys: String) =
        prefs(context).edit().apply { keys.forEach { remove(it) } }.apply()
}
