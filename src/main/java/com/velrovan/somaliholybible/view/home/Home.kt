/*
 * Renders the Bible reader: a themed top bar, the chapter's verses and a bottom bar for moving
 * between chapters and marking them read, with book-list and chapter-picker overlays. A tap on the
 * title builds BookTitleClickAction, and a tap on the chapter number calls openChapters. A chapter
 * picked in ChapterPopup goes through ChapterClickAction to openPickedChapter, which tells
 * verse_viewModel what to load. Listening drives texttospeechMainViewmodel through toggleListening
 * and endListening, which track the index of the spoken verse. The top-level states are shared
 * with the popups.
 */
package com.velrovan.somaliholybible.view.home

import com.velrovan.somaliholybible.Entity.ApiEntity.chapterwisevideo.chapterwise_videos.Data
import com.velrovan.somaliholybible.view.chapterwise_video.chapterVideos
import com.velrovan.somaliholybible.view.chapterwise_video.openChapterVideos
import androidx.compose.material.icons.filled.OndemandVideo
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.somaliholybible.Entity.roomEntity.Book
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.Utils.FacebookInterstitialAds
import com.velrovan.somaliholybible.navigation.navigateBack
import com.velrovan.somaliholybible.view.checkForInternet
import com.velrovan.somaliholybible.view.texttospeech.texttospeechMainViewmodel
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.BibleSecondViewModel
import com.velrovan.somaliholybible.viewModel.BibleViewModel
import com.velrovan.somaliholybible.viewModel.Bookmark_viewModel
import com.velrovan.somaliholybible.viewModel.Note_viewModel
import com.velrovan.somaliholybible.viewModel.verseColorSaver_viewModel
import com.velrovan.somaliholybible.viewModel.mark_viewModel
import com.velrovan.somaliholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The reader's shared state, read by the book-list popup (HomeUiContent) and the chapter popup (ChapterPopup).
var bookTitle by mutableStateOf("")
/**
 * Filled by openChapters with 1 through chapter_count of the book picked in the list, for the
 * chapter popup.
 */
var chapterNumbers by mutableStateOf(listOf<Int>())
/**
 * Mirrors bibleViewModel.books; Home copies that list here whenever it changes.
 */
var bookList by mutableStateOf(listOf<Book>())
/**
 * Drives the book-list AnimatedVisibility: setting targetState animates the list in or out, and
 * Home hides it on entry.
 */
val bookListPopup = MutableTransitionState(false)
/**
 * The testament pager's page, which openBookList sets to 0 or 1 from utils.booknum.
 */
val testmentpopuppagervalue = mutableIntStateOf(0)
/**
 * The default theme colour as hex. Home saves it as the preference when none is stored, then
 * replaces it with the stored value.
 */
val theme = mutableStateOf("#3B2A1A")

/** Preference key of the verse text size (sp) chosen in the reader. */
const val versefontsize = "versefontsize"

/** The smallest and largest font size of an AutoResizeText. */
data class FontSizeRange(val min: TextUnit, val max: TextUnit)

/** The Home reader's view model; the reader's parts take it along. */
class homeViewmodel : ViewModel()

/** The book grid's cell: a BookCard with the book's reading progress. */
fun homeUiAllBooksGridItem(
    mainActivity: MainActivity, marker: mark_viewModel, backgroundclr: String, txtclr: Color, textSize: TextUnit,
    homeViewmodelObj: homeViewmodel, thumnailtopbarbackgound: Color, onClickBookName: (Int, Int, String) -> Unit,
    biLangBooknameDelegate: Lazy<BibleSecondViewModel>, isDarkDelegate: MutableState<Boolean>
): @Composable (Book) -> Unit = { book ->
    val marks by marker.marks.collectAsState()
    BookCard(onClickBookName, book, marker.progress(book, marks), biLangBooknameDelegate.value)
}

/**
 * Passes every argument unchanged to homeUiAllBooksGridItem, so both produce the same BookCard
 * cell with reading progress.
 */
fun homeUiBooksGridItem(
    mainActivity: MainActivity, marker: mark_viewModel, backgroundclr: String, txtclr: Color, textSize: TextUnit,
    homeViewmodelObj: homeViewmodel, thumnailtopbarbackgound: Color, onClickBookName: (Int, Int, String) -> Unit,
    biLangBooknameDelegate: Lazy<BibleSecondViewModel>, isDarkDelegate: MutableState<Boolean>
) = homeUiAllBooksGridItem(mainActivity, marker, backgroundclr, txtclr, textSize, homeViewmodelObj,
    thumnailtopbarbackgound, onClickBookName, biLangBooknameDelegate, isDarkDelegate)

/**
 * The Bible reader. [counter] is the book (book_num, from 0), [chapter] the chapter and [versecount] the verse to
 * scroll to, each the text "null" when absent: without a book it opens at the last stored position.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun Home(mainActivity: MainActivity, navController: NavHostController, counter: String, chapter: String, bookname: String, versecount: String) {
    // Every view model comes from a provider scoped to the activity, so Home and other screens
    // built on mainActivity get the same instances.
    val provider = ViewModelProvider(mainActivity)
    val verseViewModel = provider[verse_viewModel::class.java]
    val marker = provider[mark_viewModel::class.java]
    val bibleViewModel = provider[BibleViewModel::class.java]
    val homeViewmodelObj = provider[homeViewmodel::class.java]
    val speech = provider[texttospeechMainViewmodel::class.java]
    val bookmarkModel = provider[Bookmark_viewModel::class.java]
    val noteModel = provider[Note_viewModel::class.java]
    val colorModel = provider[verseColorSaver_viewModel::class.java]
    // Stored verse highlights, searched for each verse in the list to pick its background colour.
    val colors by colorModel.items.collectAsState()
    // The verse numbers (verse_num, not list indexes) the user has tapped; the action bar appears
    // while any are selected.
    val selected = remember { mutableStateOf(listOf<Int>()) }
    // Wrapped in lazy so that BibleSecondViewModel is created only when a grid cell reads it;
    // remember keeps the same Lazy across recompositions.
    val biLangBooknameDelegate = remember { lazy { provider[BibleSecondViewModel::class.java] } }
    // Runs once when Home enters composition. It hides a book list left open from before, writes
    // the default theme when none is stored, and then reads back the stored theme and the dark
    // flag.
    val isDark = remember {
        utils.activity = mainActivity
        bookListPopup.targetState = false
        if (utils.sharedHelper.getString(mainActivity, utils.theme).isEmpty()) {
            utils.sharedHelper.putString(mainActivity, utils.theme, theme.value)
        }
        theme.value = utils.sharedHelper.getString(mainActivity, utils.theme)
        mutableStateOf(utils.sharedHelper.getBoolean(mainActivity, utils.dark))
    }
    val scope = rememberCoroutineScope()
    val verseList = rememberLazyListState()
    val oldtestmentbooklazycolumn = rememberLazyListState()
    val newtestmentbooklazycolumn = rememberLazyListState()
    val pagerState = rememberPagerState()
    val chapterPopup = remember { mutableStateOf(false) }
    // The number of the book whose chapters the popup shows, set by openChapters and read by
    // openPickedChapter.
    val pickedBook = remember { mutableIntStateOf(0) }
    // The index in the verse list of the verse being spoken, or -1 when none is.
    val spokenVerse = remember { mutableIntStateOf(-1) }
    // The font size in sp, stored as text under versefontsize; a missing or non-numeric value
    // gives 18.
    var fontSize by remember { mutableIntStateOf(utils.sharedHelper.getString(mainActivity, versefontsize).toIntOrNull() ?: 18) }
    val marks by marker.marks.collectAsState()
    // Dark mode uses black bars; otherwise the stored hex theme string is parsed into a colour.
    val themeColor = if (isDark.value) Color.Black else Color(android.graphics.Color.parseColor(theme.value))

    // join waits until the chapter has loaded before scrolling, so the target item exists.
    // versecount counts from 1, so "5" scrolls to item 4, and "null" parses to null and skips the
    // scroll.
    LaunchedEffect(Unit) {
        verseViewModel.open(counter.toIntOrNull(), chapter.toIntOrNull()).join()
        versecount.toIntOrNull()?.let { verseList.scrollToItem(it - 1) }
    }
    // Keyed on the books list, so the shared bookList is refreshed whenever bibleViewModel
    // supplies a new list.
    LaunchedEffect(bibleViewModel.books) { bookList = bibleViewModel.books }
    // A new book or chapter stops speech and clears the spoken index and the selection, which
    // would otherwise point at verses of the old chapter.
    LaunchedEffect(verseViewModel.book, verseViewModel.chapter) { speech.stop(); spokenVerse.intValue = -1; selected.value = listOf() }
    // Stops speech when Home leaves composition, so reading does not carry on under other screens.
    DisposableEffect(Unit) { onDispose { speech.stop() } }

    // Prepares the chapter popup: a count of 3 gives chapterNumbers [1, 2, 3]. The title and book
    // number are kept for the popup and for openPickedChapter, and the book list closes as the
    // chapter popup opens.
    val openChapters: (Int, Int, String) -> Unit = { count, book, name ->
        chapterNumbers = (1..count).toList()
        bookTitle = name
        pickedBook.intValue = book
        bookListPopup.targetState = false
        chapterPopup.value = true
    }
    // Enabled only while an overlay is up; back then closes the overlays instead of leaving the
    // reader.
    BackHandler(bookListPopup.targetState || chapterPopup.value) {
        bookListPopup.targetState = false
        chapterPopup.value = false
    }

    Box(Modifier.fillMaxSize().background(if (isDark.value) Color(0xFF454545) else Color.White)) {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().background(themeColor), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { navigateBack(navController) }) {
                    Icon(Icons.Default.ArrowBack, contentDescription = "Back", tint = Color.White)
                }
                // Prefers the loaded book's title, then the navigation argument unless it is the
                // text "null", then an empty string.
                Text(
                    verseViewModel.currentBook?.title ?: bookname.takeIf { it != "null" } ?: "",
                    Modifier.weight(1f).clickable {
                        // Builds the action with the reader's scope, pager and list states and
                        // invokes it at once.
                        BookTitleClickAction(scope, homeViewmodelObj, mainActivity, pagerState,
                            oldtestmentbooklazycolumn, newtestmentbooklazycolumn)()
                    }.padding(8.dp),
                    color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold, maxLines = 1
                )
                Text(
                    "${verseViewModel.chapter}",
                    Modifier.clickable {
                        // Does nothing until a book is loaded; otherwise it reopens the chapter
                        // popup for the current book.
                        verseViewModel.currentBook?.let { openChapters(it.chapter_count, it.book_num, it.title) }
                    }.padding(8.dp),
                    color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold
                )
                Text("A-", Modifier.clickable {
                    // Steps are 2 sp, floored at 12 here: 14 goes to 12, and 12 stays 12. The new
                    // size is saved as text, matching the parse done at entry.
                    fontSize = (fontSize - 2).coerceAtLeast(12)
                    utils.sharedHelper.putString(mainActivity, versefontsize, fontSize.toString())
                }.padding(8.dp), color = Color.White)
                Text("A+", Modifier.clickable {
                    // Capped at 32: 30 goes to 32, and 32 stays 32.
                    fontSize = (fontSize + 2).coerceAtMost(32)
                    utils.sharedHelper.putString(mainActivity, versefontsize, fontSize.toString())
                }.padding(8.dp), color = Color.White)
                // Builds a ListenClickAction from the reader's state and calls it; the icon
                // switches on speech.speaking.
                IconButton(onClick = {
                    ListenClickAction(speech, spokenVerse, mainActivity, verseViewModel, scope, marker, verseList)()
                }) {
                    Icon(
                        if (speech.speaking) Icons.Default.Stop else Icons.Default.VolumeUp,
                        contentDescription = if (speech.speaking) "Stop listening" else "Listen", tint = Color.White
                    )
                }
                // Videos for the chapter on screen; the button stays hidden while this list is
                // empty.
                val chapterVideoList = remember { mutableStateOf(emptyList<Data>()) }
                LaunchedEffect(verseViewModel.book, verseViewModel.chapter) {
                    // Books are counted from 0 here, so book 0, chapter 3 asks for "1" and "3";
                    // the effect reloads on each change of book or chapter.
                    chapterVideoList.value = chapterVideos("${verseViewModel.book + 1}", "${verseViewModel.chapter}")
                }
                if (chapterVideoList.value.isNotEmpty()) {
                    IconButton(onClick = { navController.openChapterVideos(chapterVideoList.value) }) {
                        Icon(Icons.Default.OndemandVideo, contentDescription = "Chapter videos", tint = Color.White)
                    }
                }
            }
            LazyColumn(Modifier.weight(1f).fillMaxWidth(), state = verseList) {
                // Background precedence is the selection first, then the verse being spoken, then
                // a stored highlight, then none. spokenVerse holds a list index, so index 2 marks
                // verse 3.
                items(verseViewModel.verses) { item ->
                    val spoken = item.verse_num - 1 == spokenVerse.intValue
                    val highlight = colors.find { it.book_num == item.book_num && it.chapter_num == item.chapter_num && it.verse_num == item.verse_num }
                    Row(Modifier.fillMaxWidth().background(when {
                        item.verse_num in selected.value -> themeColor.copy(alpha = 0.35f)
                        spoken -> themeColor.copy(alpha = 0.2f)
                        highlight != null -> Color(android.graphics.Color.parseColor(highlight.color))
                        else -> Color.Transparent
                    })
                        .padding(horizontal = 12.dp, vertical = 4.dp)) {
                        // Verse numbers use 70% of the text size: 18 sp gives 12.6 sp.
                        Text("${item.verse_num}", Modifier.padding(end = 6.dp), color = themeColor, fontSize = (fontSize * 0.7).sp)
                        // A tap adds this verse number to the selection or removes it.
                        Text(item.text, Modifier.clickable { selected.value = toggleVerse(selected.value, item.verse_num) },
                            color = if (isDark.value) Color.White else Color.Black, fontSize = fontSize.sp)
                    }
                }
                // Shown only for a loaded book (book >= 0) whose chapter has no verses.
                if (verseViewModel.verses.isEmpty() && verseViewModel.book >= 0) {
                    item { Text("This chapter is not in the sample text.", Modifier.padding(12.dp), color = Color.Gray) }
                }
            }
            // Shown while at least one verse is selected; the bar gets the selection's
            // MutableState itself, not its current value.
            if (selected.value.isNotEmpty()) {
                VerseActionBar(mainActivity, navController, verseViewModel.currentBook?.title ?: "", verseViewModel.chapter,
                    verseViewModel.verses, selected, bookmarkModel, noteModel, colorModel, themeColor)
            }
            Row(
                Modifier.fillMaxWidth().background(themeColor),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Moves to the previous chapter and resets the scroll to the top. The effect keyed
                // on book and chapter then stops speech and clears the selection.
                TextButton(onClick = { verseViewModel.previousChapter(); scope.launch { verseList.scrollToItem(0) } }) {
                    Text("Previous", color = Color.White)
                }
                // The read state comes from the collected marks, and the button writes its
                // opposite.
                val read = marker.isRead(marks, verseViewModel.book, verseViewModel.chapter)
                TextButton(onClick = { marker.setRead(verseViewModel.book, verseViewModel.chapter, !read) }) {
                    Text(if (read) "Read ✓" else "Mark as read", color = Color.White)
                }
                // Works like Previous, in the other direction.
                TextButton(onClick = { verseViewModel.nextChapter(); scope.launch { verseList.scrollToItem(0) } }) {
                    Text("Next", color = Color.White)
                }
            }
        }
        // HomeUiContent returns the list's composable, which is invoked here; its openChapters
        // callback leads to the chapter popup.
        AnimatedVisibility(visibleState = bookListPopup) {
            Box(Modifier.fillMaxSize().background(if (isDark.value) Color.Black else Color.White)) {
                HomeUiContent(mainActivity, oldtestmentbooklazycolumn, newtestmentbooklazycolumn, scope, pagerState,
                    homeViewmodelObj, isDark, marker, biLangBooknameDelegate, openChapters)()
            }
        }
        // Dims the reader; a tap outside the popup closes it without choosing a chapter.
        if (chapterPopup.value) {
            Box(
                Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)).noRippleClickable { chapterPopup.value = false },
                contentAlignment = Alignment.Center
            ) {
                // A picked chapter number goes to ChapterClickAction together with chapterPopup
                // and pickedBook, which ends in openPickedChapter.
                ChapterPopup(
                    onClickCloseIcon = { chapterPopup.value = false },
                    mainActivity = mainActivity,
                    color2 = themeColor,
                    marker = marker,
                    onClick = {
                        ChapterClickAction(homeViewmodelObj, mainActivity, verseViewModel, scope, verseList,
                            marker, chapterPopup, pickedBook)(it)
                    },
                    isDark = isDark.value
                )
            }
        }
    }
}

/** Opens the book list at the current book's testament (BookTitleClickAction). */
fun openBookList(
    coroutineScope: CoroutineScope, homeviewmodel: homeViewmodel, mainActivity: MainActivity,
    pagerState: PagerState,
    oldTestamentList: LazyListState, newTestamentList: LazyListState
): Any? {
    // Shows pager page 1 when utils.booknum is 39 or more and page 0 otherwise: 38 gives 0, and 39
    // gives 1.
    testmentpopuppagervalue.intValue = if (utils.booknum.value >= 39) 1 else 0
    bookListPopup.targetState = true
    // Both testament lists are reset to their first item, and the Job for that scroll is returned.
    return coroutineScope.launch { oldTestamentList.scrollToItem(0); newTestamentList.scrollToItem(0) }
}

/** A chapter picked in the chapter popup (ChapterClickAction): closes the popup ([chapterPopup]) and
 *  opens that chapter of the picked book ([pickedBook]) from its top. */
@Suppress("UNCHECKED_CAST")
fun openPickedChapter(
    homeviewmodel: homeViewmodel, mainActivity: MainActivity, verseViewModel: verse_viewModel,
    coroutineScope: CoroutineScope, verseList: LazyListState,
    mark_viewmodel: mark_viewModel, chapterPopup: MutableState<*>, pickedBook: MutableIntState,
    chapter: Int
): Any? {
    (chapterPopup as MutableState<Boolean>).value = false
    // Loads the chapter of the book stored by openChapters, which need not be the book on screen.
    verseViewModel.open(pickedBook.intValue, chapter)
    // Scrolls to the top so the new chapter starts at its first verse.
    return coroutineScope.launch { verseList.scrollToItem(0) }
}

/** Listen / stop (ListenClickAction): reads the chapter's verses aloud, following the verse read
 *  ([spokenVerse], its index) in the list. */
fun toggleListening(
    speech: texttospeechMainViewmodel, spokenVerse: MutableIntState, mainActivity: MainActivity,
    verseViewModel: verse_viewModel, coroutineScope: CoroutineScope, mark_viewmodel: mark_viewModel, verseList: LazyListState
): Any? {
    // A tap while speaking stops speech and clears the index; every path returns null.
    if (speech.speaking) {
        speech.stop()
        spokenVerse.intValue = -1
    } else {
        // The verse texts are passed in list order, so the index given to onVerse is also the list
        // item to highlight and scroll to.
        speech.speak(
            verseViewModel.verses.map { it.text },
            onVerse = {
                spokenVerse.intValue = it
                coroutineScope.launch { verseList.animateScrollToItem(it) }
            },
            onEnd = { ListenEndAction(speech, spokenVerse, mainActivity, verseViewModel, coroutineScope, verseList)(it) }
        )
    }
    return null
}

/** The end of the reading (ListenEndAction), whole ([finished]) or broken off: no verse is followed any more. */
fun endListening(
    speech: texttospeechMainViewmodel, spokenVerse: MutableIntState, mainActivity: MainActivity,
    verseViewModel: verse_viewModel, coroutineScope: CoroutineScope, verseList: LazyListState, finished: Boolean
): Any? {
    // Whether the reading finished or was cut short, the spoken index goes back to -1, so no verse
    // stays highlighted.
    spokenVerse.intValue = -1
    return null
}

/** The interstitial that Home loads on its own: through the ads stand-in, only for unsubscribed users online. */
@Composable
fun AutoIntertialAdsLoader() {
    // Runs once per composition of the loader. All three checks must pass: no subscription,
    // adsType stored as "2", and a connection.
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        if (!utils.sharedHelper.getBoolean(context, utils.subscriptionEnable) &&
            utils.sharedHelper.getString(context, utils.adsType) == "2" && checkForInternet(context)
        ) {
            // The completion callback is empty, so nothing in Home reacts when the ad closes.
            FacebookInterstitialAds.show(context) {}
        }
    }
}
