package com.velrovan.somaliholybible.view

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.velrovan.somaliholybible.MainActivity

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

        // The Bible reader: the activity, the book shown (book_num), the app type and the preference keys it reads.
        var activity: MainActivity? = null
        val booknum = mutableStateOf(0)
        var APPTYPE = 0
        const val dark = "dark"
        const val theme = "theme"

        fun isTabDevice(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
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
}
