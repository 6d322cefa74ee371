/*
 * Holds the helpers that the online quiz screens share, and the quiz home screen built on them.
 * remoteList turns a suspend backend call into Compose state, and quizRoute builds navigation
 * routes. quizThemeColor and quizBackground read the dark flag and theme colour from the shared
 * preferences, and pinnedQuiz and setPinnedQuiz keep the online pins there as a JSON array.
 * Homescreen lists categories from the view model and from the backend, and gathers both kinds of
 * pinned question into one bottom sheet.
 */
package com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.getNonScaledSp
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.navigation.navigateBack
import com.velrovan.somaliholybible.view.ads_Controller
import com.velrovan.somaliholybible.view.BannerAdStaus
import com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.bottom_sheet.HomePinnedSheet
import com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.bottom_sheet.PinnedEntry
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.biblequiz_viewmodel.QuizViewmodel.quizquestionviewmodel
import kotlinx.coroutines.launch

/** A route of [screen] with its arguments, each encoded as one path segment. */
fun quizRoute(screen: Screen, vararg args: String) = screen.route + args.joinToString("") { "/" + Uri.encode(it) }

/**
 * In dark mode bars and buttons are black. Otherwise the stored theme text goes through
 * android.graphics.Color.parseColor, which accepts forms such as #RRGGBB and throws
 * IllegalArgumentException for text it cannot parse.
 */
fun quizThemeColor(mainActivity: MainActivity): Color =
    if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.Black
    else Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))

/**
 * Dark mode gives a dark grey page and light mode a white one, decided by the same flag as
 * quizThemeColor.
 */
fun quizBackground(mainActivity: MainActivity): Color =
    if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color(0xFF454545) else Color.White

/** The items that [call] fetches from the backend: null while loading, empty when the call fails. */
@Composable
fun <T> remoteList(vararg keys: Any, call: suspend () -> List<T>): List<T>? {
    // Remembered under the same keys as the effect below, so a change of key drops the old items
    // and shows the loading state (null) until the new fetch ends.
    var items by remember(*keys) { mutableStateOf<List<T>?>(null) }
    // Runs call in the composition's coroutine. With no keys, as on the home screen, it fetches
    // once each time the screen enters composition. Any exception becomes an empty list, so
    // callers cannot tell a failed call from a backend with no items.
    LaunchedEffect(*keys) { items = try { call() } catch (failed: Exception) { emptyList() } }
    return items
}

/** A pinned question of the online quiz, kept in the preferences. */
data class QuizPin(val quizid: String, val heading: String, val question: String)

/**
 * When the stored text is empty it is replaced by "[]", which gives an empty list of pins.
 */
fun pinnedQuiz(mainActivity: MainActivity): List<QuizPin> =
    Gson().fromJson(utils.sharedHelper.getString(mainActivity, utils.quizPinned).ifEmpty { "[]" }, Array<QuizPin>::class.java).toList()

/**
 * Overwrites the whole stored array, so callers pass the full list they want kept. TestScreen does
 * this after each toggle, and the home sheet's Reset does it with an empty list.
 */
fun setPinnedQuiz(mainActivity: MainActivity, pins: List<QuizPin>) =
    utils.sharedHelper.putString(mainActivity, utils.quizPinned, Gson().toJson(pins))

@Composable
fun RemoteQuizBar(mainActivity: MainActivity, title: String, onBack: () -> Unit, actions: @Composable RowScope.() -> Unit = {}) {
    // Common top bar of the quiz screens: a white title and back arrow on the theme colour, with
    // the caller's icons in actions (none by default).
    TopAppBar(
        title = { Text(title, color = Color.White) },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White) }
        },
        actions = actions,
        backgroundColor = quizThemeColor(mainActivity)
    )
}

/** A tappable row of a quiz list, with an optional second line. */
@Composable
fun QuizRow(mainActivity: MainActivity, title: String, detail: String = "", onClick: () -> Unit) {
    // The outer padding spaces the rows apart. Clip and background then shape the card, and
    // clickable sits inside the clip so the ripple keeps the rounded corners. The last padding
    // insets the text.
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 5.dp).clip(RoundedCornerShape(10.dp))
            .background(Color(0xFFE3EEFF)).clickable(onClick = onClick).padding(15.dp)
    ) {
        Text(title, fontSize = getNonScaledSp(utils.text_size_18), fontWeight = FontWeight.Bold)
        // Callers that pass no detail, such as the group and sub-group lists, get a one-line row.
        if (detail.isNotEmpty()) Text(detail, color = Color.DarkGray)
    }
}

@Composable
private fun SectionTitle(mainActivity: MainActivity, title: String) {
    Text(
        title, Modifier.padding(10.dp), fontSize = getNonScaledSp(utils.text_size_18), fontWeight = FontWeight.Bold,
        color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.White else Color.Black
    )
}

/**
 * The Bible quiz home: the categories played on the device (each opens its difficulties) and the
 * online categories (each opens its groups); the top bar opens the pinned questions, search and
 * the quiz notifications.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Homescreen(navController: NavHostController, mainActivity: MainActivity) {
    // Taken from the activity's ViewModelProvider, so the instance lives as long as the activity
    // rather than this screen.
    val viewModel = ViewModelProvider(mainActivity)[quizquestionviewmodel::class.java]
    val categories = remoteList { RetrofitClient.api.quizCategories() }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // The online pins as last read from the preferences. Reset empties this copy along with the
    // stored list.
    var pins by remember { mutableStateOf(pinnedQuiz(mainActivity)) }
    // Questions played on the device are pinned through their isPinned flag in the view model's
    // data, apart from the JSON pins above.
    val localPinned = viewModel.allQuestion.filter { it.isPinned == 1 }
    // The sheet lists online pins first, then device pins. An online entry navigates by quiz id
    // and heading; a device entry navigates by category name and question id. Reset clears both
    // stores: it writes an empty list to the preferences, empties the local copy so the sheet
    // redraws, and sets each device pin's flag to 0 through the view model.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            HomePinnedSheet(
                entries = pins.map { pin -> PinnedEntry(pin.heading, pin.question) { navController.navigate(quizRoute(Screen.pinnedDesScreen, pin.quizid, pin.heading)) } } +
                    localPinned.map { row -> PinnedEntry(row.categoryName, row.verse) { navController.navigate(quizRoute(Screen.pinnedQuestionDetails, row.categoryName, row.quizQuestionId.toString())) } },
                themeColor = quizThemeColor(mainActivity),
                onReset = {
                    setPinnedQuiz(mainActivity, emptyList())
                    pins = emptyList()
                    localPinned.forEach { viewModel.pinUnpinQuestion(0, it.quizQuestionId) }
                },
                onClose = { scope.launch { sheetState.hide() } }
            )
        }
    ) {
        Column(Modifier.fillMaxSize().background(quizBackground(mainActivity))) {
            RemoteQuizBar(mainActivity, "Bible Quiz", onBack = { navigateBack(navController) }) {
                // Re-reads the stored pins before showing the sheet, since TestScreen may have
                // changed them after this screen first read them.
                IconButton(onClick = { pins = pinnedQuiz(mainActivity); scope.launch { sheetState.show() } }) {
                    Icon(painterResource(R.drawable.btm_pinned_after), contentDescription = "Pinned questions", Modifier.size(20.dp), tint = Color.White)
                }
                IconButton(onClick = { navController.navigate(Screen.serachScreen.route) }) {
                    Icon(Icons.Filled.Search, contentDescription = "Search", tint = Color.White)
                }
                IconButton(onClick = { navController.navigate(Screen.notficationViewScreen.route) }) {
                    Icon(Icons.Filled.Notifications, contentDescription = "Notifications", tint = Color.White)
                }
            }
            // weight(1f) lets the list take only the height left over, so the banner ad below
            // stays on screen.
            LazyColumn(Modifier.weight(1f)) {
                item { SectionTitle(mainActivity, "Play on this device") }
                // distinctBy keeps the first row of each categoryId, giving one entry per
                // category. That row's name and id go into the DifficultSelect route.
                items(viewModel.allQuestion.distinctBy { it.categoryId }) { row ->
                    QuizRow(mainActivity, row.categoryName) {
                        navController.navigate(quizRoute(Screen.DifficultSelect, row.categoryName, row.categoryId.toString()))
                    }
                }
                item { SectionTitle(mainActivity, "Online quiz") }
                // categories is null while loading, which shows neither the note nor any rows. An
                // empty list, which a failed call also produces, shows the check-internet message.
                if (categories?.isEmpty() == true) item { Text(stringResource(R.string.checkInternet), Modifier.padding(10.dp), color = Color.Gray) }
                items(categories.orEmpty()) { category ->
                    QuizRow(mainActivity, category.name) { navController.navigate(quizRoute(Screen.GroupScreen, category.id, category.name)) }
                }
            }
            ads_Controller().CollapsibleBannerAdView_QuizTopicScreen(mainActivity, BannerAdStaus.MutipleBanner)
        }
    }
}
