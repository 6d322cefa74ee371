/*
 * Shows the book picker as a Compose screen: a top bar switches between two testament tabs, a grid
 * of book cells fills the space below it, and a banner ad sits at the bottom. The class is built
 * with the shared list states, coroutine scope, view models and a click callback. When it is
 * called as a composable, the selected tab decides which of the two LazyListStates is scrolled and
 * rendered. Tab clicks run on the given scope because scrolling is a suspend call. Book numbers
 * split the global bookList into the two tabs.
 */
package com.velrovan.somaliholybible.view.home

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.pager.PagerState
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.Entity.roomEntity.Book
import com.velrovan.somaliholybible.commonUI.ScreenOreientation
import com.velrovan.somaliholybible.getNonScaledSp
import com.velrovan.somaliholybible.view.BannerAdStaus
import com.velrovan.somaliholybible.view.ads_Controller
import com.velrovan.somaliholybible.view.readingplans.gridItems
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.BibleSecondViewModel
import com.velrovan.somaliholybible.viewModel.mark_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the two testament list states so that scroll position survives recomposition. Every book
 * cell passes the onClickBookName callback down.
 */
internal class HomeUiContent(
    private val mainActivity: MainActivity,
    private val oldtestmentbooklazycolumn: LazyListState,
    private val newtestmentbooklazycolumn: LazyListState,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val homeViewmodelObj: homeViewmodel,
    private val isDarkDelegate: MutableState<Boolean>,
    private val marker: mark_viewModel,
    private val biLangBooknameDelegate: Lazy<BibleSecondViewModel>,
    private val onClickBookName: (Int, Int, String) -> Unit
) {

    /**
     * Renders the whole picker. Call it as a composable function value, for example
     * HomeUiContent(...)().
     */
    @Composable
    operator fun invoke() {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // This is the only weighted child, so it gets all the height left after the banner Box
            // below takes its natural height.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2.8f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                // remember seeds the tab index from testmentpopuppagervalue only when this content
                // first enters composition. Later changes to that global do not reset it until the
                // content leaves and re-enters composition.
                var testmentlistpagercounter= remember { mutableIntStateOf(testmentpopuppagervalue.intValue) }
                var context: Context = mainActivity
                var isLandscape = ScreenOreientation(context)

                // Keyed on the bookListPopup object, so the effect runs on entry and again only
                // when a different object is passed as the key.
                LaunchedEffect(bookListPopup) {
                    // Show the list of the selected testament from its first row
                    if (testmentlistpagercounter.value == 0) {
                        oldtestmentbooklazycolumn.scrollToItem(0)
                    } else {
                        newtestmentbooklazycolumn.scrollToItem(0)
                    }
                }

                var oldtestmentbook= mainActivity.resources.getString(R.string.tabrow_oldtestament)
                var newtestmentbook= mainActivity.resources.getString(R.string.tabrow_newtestament)

                // The bar colour parses a hex string: black in dark mode, otherwise theme.value.
                // parseColor throws IllegalArgumentException if that string is not a valid colour.
                BookListTopBar(
                    oldtestmentbook,
                    newtestmentbook,
                    testmentlistpagercounter.value,
                    themeColor = Color(android.graphics.Color.parseColor(if(isDarkDelegate.value)"#000000" else theme.value)),
                    onDismissClickArrow = { bookListPopup.targetState = false },
                    mainActivity,
                    onClickNewTestament = {
                        scope.launch {
                            // The index is set before the scroll, so the list for tab 1 is shown
                            // and then brought to its first row.
                            testmentlistpagercounter.value = 1
                            newtestmentbooklazycolumn.scrollToItem(0)
                        }
                    },
                    onClickOldTestament = {
                        scope.launch {
                            // Mirrors the new-testament handler for tab 0.
                            testmentlistpagercounter.value = 0
                            oldtestmentbooklazycolumn.scrollToItem(0)
                        }
                    },
                )



                // Cells get the same colour string as the top bar. Text is white in dark mode and
                // black otherwise.
                val backgroundclr=if(isDarkDelegate.value)"#000000" else theme.value
                val txtclr= if(isDarkDelegate.value) Color.White else Color.Black
                // An APPTYPE of 2 on a non-tablet device gives 15; every other case gives 20,
                // before getNonScaledSp converts it.
                val txtsize=if(utils.APPTYPE==2 && !utils.isTabDevice(context))15 else 20
                val textSize =getNonScaledSp(txtsize)
                // Unlike backgroundclr, this reads the saved theme colour directly and ignores
                // dark mode.
                val thumnailtopbarbackgound=Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(context, utils.theme)))

               // Only the values 0 and 1 render a list; any other index leaves this area empty.
               when (testmentlistpagercounter.value) {
                    // Only books numbered below 39 go to the first tab.
                    0 -> {
                        Column(
                            modifier = Modifier.background(Color.White),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Column count: 4 in landscape, 3 on a tablet in portrait, 2
                            // otherwise. For example, a portrait phone with the 38 books numbered
                            // below 39 gets 19 rows of two.
                            LazyColumn(
                                modifier = Modifier.background(if (isDarkDelegate.value) Color(0xFF454545) else Color.White),
                                state = oldtestmentbooklazycolumn,
                                content = {
                                    gridItems(
                                        bookList.filter { it.book_num < 39 },
                                        itemContent = homeUiAllBooksGridItem(mainActivity,marker,backgroundclr,txtclr, textSize,homeViewmodelObj,thumnailtopbarbackgound,onClickBookName,
                                            biLangBooknameDelegate,isDarkDelegate),
                                        columnCount = if (isLandscape) 4 else if (utils.isTabDevice(mainActivity))3 else 2,
                                    )
                                })
                        }
                    }

                    // The new-testament tab builds its cells with homeUiBooksGridItem, while the
                    // old-testament tab uses homeUiAllBooksGridItem.
                    1 -> {
                        Column(
                            modifier = Modifier.background(Color.White),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            LazyColumn(
                                modifier = Modifier.background(if (isDarkDelegate.value) Color(0xFF454545) else Color.White),
                                state = newtestmentbooklazycolumn,
                                content = {
                                    val newtestmentList: MutableList<Book> = mutableListOf<Book>()
                                    for (data in bookList) {
                                        // The test is the exact complement of the filter below 39.
                                        // A book numbered 38 lands only in tab 0 and one numbered
                                        // 39 only in tab 1, so each book appears in exactly one
                                        // tab.
                                        if (data.book_num >= 39) {
                                            newtestmentList.add(data)
                                        }
                                    }
                                    gridItems(
                                        newtestmentList,
                                        itemContent = homeUiBooksGridItem(mainActivity,marker,backgroundclr,txtclr, textSize,homeViewmodelObj,thumnailtopbarbackgound,onClickBookName,
                                            biLangBooknameDelegate,isDarkDelegate),
                                        columnCount = if (isLandscape) 4 else if (utils.isTabDevice(mainActivity))3 else 2
                                    )
                                })
                        }
                    }



                }
            }
            // The Box has no weight, so the ad keeps its own height under the list.
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // A new ads_Controller is created on each recomposition of this Box, and it shows
                // the MutipleBanner ad.
                ads_Controller().NormalBannerAdView_ShareBottomSheet(mainActivity,BannerAdStaus.MutipleBanner)
            }
        }
    }}
