/*
 * Provides the app's main menu and the shared page frame used by the menu, settings and many other
 * screens. Both menu composables hand the fixed menuEntries list to MenuList, which draws a
 * tappable row per entry and navigates to its route. The home variant also checks the network once
 * each time oneTimeCall is reset. SettingsPage reads the stored theme colour and dark flag, builds
 * a Material theme from them, and draws a top bar with a back arrow above the content.
 */
package com.velrovan.somaliholybible.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.navigation.navigateBack

/** Reset by the home menu's route each time it is shown; the menu checks the network once after that. */
var oneTimeCall = false

/** Reset by the home menu's route; no demo is playing while the menu shows. */
var demourl = ""

/** The app's features, then its settings and pages, each with the route it opens. */
private val menuEntries = listOf(
    "Read the Bible" to Screen.home.route,
    "Search the Bible" to Screen.search.route,
    "Daily verse" to Screen.daily_verse.route,
    "Quotes" to Screen.quotes.route,
    "Favourite images" to Screen.fav.route + "/0",
    "Favourite wallpapers" to Screen.wallapaperfav.route + "/0",
    "Write a text quote" to Screen.textquoteseditor.route + "/null/null/0",
    "Reading plans" to Screen.readingplanshome.route,
    "Bible quiz" to Screen.homescreen.route,
    "Miracle prayers" to Screen.miracelHome.route,
    "Praises" to Screen.praisesHome.route,
    "Church laws" to Screen.lawsHome.route,
    "Mass reading" to Screen.massReading.route,
    "Prayer requests" to Screen.Requestview.route,
    "My prayers" to Screen.MyPrayer.route,
    "Account" to Screen.loginscreen.route,
    "Church calendar" to Screen.CalendarScreen.route,
    "Church events" to Screen.churchevent.route,
    "Nearby churches" to Screen.nearbychurch.route,
    "Prayer alarms" to "AlarmHomeScreen",
    "Videos" to Screen.videocategory.route,
    "Favourite videos" to Screen.videofav.route,
    "FM radio" to Screen.FMselector.route,
    "Favourite stations" to Screen.FMfavorite.route,
    "Background music" to Screen.Background_music.route,
    "Downloaded music" to Screen.only_downloaded_item.route,
    "Popular verses" to Screen.popularversecategory.route,
    "Bible stories" to Screen.bibleStoryHome.route,
    "My library" to Screen.mylib.route,
    "Books" to Screen.library.route,
    "Bible products" to Screen.productHome.route,
    "Favourite products" to Screen.productFavourite.route,
    "Settings" to Screen.newSettingScreen.route,
    "Remove ads" to Screen.subscription.route,
    "Donate" to Screen.fundDonation.route,
    "Rate us" to Screen.rateusscreen.route,
    "Feedback" to Screen.feedback.route + "/Menu",
    "Talk to support" to Screen.talktosupport.route + "/Menu",
    "Bible FAQ" to Screen.bibleFAQ.route,
    "About us" to Screen.AboutUs.route,
    "Privacy policy and terms" to Screen.settingMenuprivacyandterms.route,
    "App activity" to Screen.AppActivity.route
)

/**
 * The plain menu, without the network check or the offline notice.
 */
@Composable
fun menuscreen(navController: NavHostController, mainActivity: MainActivity) {
    SettingsPage("Menu", navController) { MenuList(navController, menuEntries) }
}

/** The menu opened from the home dashboard; [networkAvailablelogin] holds "1" online, "0" offline. */
@Composable
fun menuscreenHome(navController: NavHostController, mainActivity: MainActivity, networkAvailablelogin: MutableState<String>) {
    // SideEffect runs after every composition, so the flag is what limits the check to one; it
    // stays true until the home route resets it, and later compositions skip the check.
    SideEffect {
        if (!oneTimeCall) {
            oneTimeCall = true
            // Writing the shared state recomposes this page, which then shows or hides the offline
            // line; any value other than "0", including whatever the caller starts with, shows no
            // notice.
            networkAvailablelogin.value = if (checkForInternet(mainActivity)) "1" else "0"
        }
    }
    SettingsPage("Menu", navController) {
        if (networkAvailablelogin.value == "0") Text("You are offline", color = Color.Red, fontSize = utils.size14.sp)
        MenuList(navController, menuEntries)
    }
}

/** One row per entry; a tap opens its route. */
@Composable
internal fun MenuList(navController: NavHostController, entries: List<Pair<String, String>>) {
    // Routes are passed as they are, so entries that need arguments carry them in the string, such
    // as "/0" for the favourites pages or "/Menu" for feedback; clickable comes before padding so
    // the whole padded row is the tap target.
    entries.forEach { (title, route) ->
        Text(
            title,
            Modifier.fillMaxWidth().clickable { navController.navigate(route) }.padding(vertical = 14.dp),
            fontSize = utils.size15.sp
        )
        Divider()
    }
}

/** The chosen theme colour (utils.theme), brown until one is chosen. */
fun themeColor(context: Context): Color =
    Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(context, utils.theme)))

/** The frame of the menu and settings pages: a top bar in the theme colour, the content on the day or night background
 *  (scrolled, unless [scrollable] is false for content that scrolls itself). */
@Composable
internal fun SettingsPage(
    title: String,
    navController: NavHostController?,
    color: Color = themeColor(LocalContext.current),
    dark: Boolean = utils.sharedHelper.getBoolean(LocalContext.current, utils.dark),
    onBack: () -> Unit = { navController?.navigateBack() },
    scrollable: Boolean = true,
    content: @Composable ColumnScope.() -> Unit
) {
    // The color and dark defaults are read from storage at each call, so a changed theme shows on
    // the next composition; the theme colour fills primary and both secondary slots, so Material
    // widgets inside, such as buttons, tabs and progress indicators, take it instead of the
    // library defaults.
    val colors = if (dark) darkColors(primary = color, secondary = color, secondaryVariant = color)
    else lightColors(primary = color, secondary = color, secondaryVariant = color)
    // The page background is near-black or white by the dark flag; only the bar uses the theme
    // colour.
    MaterialTheme(colors) { Column(Modifier.fillMaxSize().background(if (dark) Color(0xFF121212) else Color.White)) {
        Row(Modifier.fillMaxWidth().background(color).padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            // onBack defaults to popping navController; with a null controller and no onBack, the
            // arrow does nothing.
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = Color.White) }
            Text(title, color = Color.White, fontSize = utils.size18.sp, fontWeight = FontWeight.Bold)
        }
        // Text without its own colour takes white on dark and black on light through
        // LocalContentColor.
        CompositionLocalProvider(LocalContentColor provides if (dark) Color.White else Color.Black) {
            // verticalScroll comes before padding so the 16 dp margin scrolls with the content; a
            // lazy list placed inside a vertical scroll gets unbounded height, which Compose
            // rejects.
            Column(Modifier.fillMaxSize().then(if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier).padding(16.dp), content = content)
        }
    } }
}
