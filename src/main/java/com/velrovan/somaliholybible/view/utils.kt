package com.velrovan.somaliholybible.view

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import com.velrovan.somaliholybible.MainActivity

class utils {
    companion object {
        // Which screen is showing, as the routes record it.
        var readingplanScreenHandler = ""
        var screenBackCondition = ""
        var screenBackHandler = ""
        // Reading plans: which plan screen the user came from.
        var versereadscreenvalue = ""
        var screenHandling_variableForReadingPlans = ""
        var readingplan_search_screen_backHandler = ""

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

        // Bible quiz: text size.
        const val text_size_18 = 18
        // Online Bible quiz: label size, pinned questions and kept answers (preference keys).
        const val text_size_16 = 16
        const val quizPinned = "quizPinned"
        const val quizAnswers = "quizAnswers"

        fun isTabDevice(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

        fun ToastMessage(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        // Settings: preference keys (theme colour "#RRGGBB", dark mode flag) and the text sizes the font setting moves.
        const val theme = "theme"
        const val dark = "dark"
        const val fontSize = "fontSize"
        const val dailyVerseNotification = "dailyVerseNotification"
        const val readingPlanNotification = "readingPlanNotification"
        var fontStep by mutableIntStateOf(0)
        val size14 get() = 14 + fontStep
        val size15 get() = 15 + fontStep
        val size18 get() = 18 + fontStep
        // Bible products: the "Buy Now" text size, moving with the font step.
        val size12to17 get() = 15 + fontStep
        // The Bible reader: the activity, the book shown (book_num), the app type and the preference keys it reads.
        var activity: MainActivity? = null
        val booknum = mutableStateOf(0)
        var APPTYPE = 0
        // Image quotes and wallpapers: the saved/added note, top bar text size, and a shared interaction source.
        var ALERTCONTENT = ""
        var fontsizefortoppar = 18
        val interactionSource = androidx.compose.foundation.interaction.MutableInteractionSource()
        // Sign-in: the signed-in account's preference keys (its backend user id, name and e-mail).
        const val userid = "userid"
        const val username = "username"
        const val useremail = "useremail"
        // Church laws: the list's bottom spacer heights (dp).
        var size100to150 = 100
        var size250to300 = 250
    }
}

/** The app's SharedPreferences; a missing string reads as its default, or "". */
object SharedHelper {
    private fun prefs(context: Context) =
        context.getSharedPreferences("somaliholybible", Context.MODE_PRIVATE)

    private val defaults = mapOf(utils.theme to "#3B2A1A")

    fun getString(context: Context, key: String): String = prefs(context).getString(key, null) ?: defaults[key] ?: ""
    fun getBoolean(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)
    fun putBoolean(context: Context, key: String, value: Boolean) =
        prefs(context).edit().putBoolean(key, value).apply()
    fun putString(context: Context, key: String, value: String) =
        prefs(context).edit().putString(key, value).apply()
    fun remove(context: Context, vararg keys: String) =
        prefs(context).edit().apply { keys.forEach { remove(it) } }.apply()
}
