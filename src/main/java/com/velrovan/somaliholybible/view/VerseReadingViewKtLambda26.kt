/*
 * Holds navigation, paging, list-scroll and transition state together with text and String
 * callbacks for one composable section. Invoke forwards them, plus the composer and Int, to
 * verseReadingLambda26.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.velrovan.somaliholybible.MainActivity

import kotlinx.coroutines.CoroutineScope

/**
 * listState and listState1 share a type, and onChange, onSelect and onLongClick are all (String)
 * -> Unit. Their order here must match the callee's order. content runs with a PagerScope receiver
 * and an Int argument.
 */
class VerseReadingViewKtLambda26(val navController: NavHostController, val state: MutableState<Int?>, val pagerState: PagerState, val listState: LazyListState, val transitionState: MutableTransitionState<Boolean>, val onChange: (String) -> Unit, val text: String,
                                          val onClick: () -> Unit, val onSelect: (String) -> Unit, val activity: MainActivity, val listState1: LazyListState, val scope: CoroutineScope, val content: @Composable PagerScope.(Int) -> Unit,
                                          val onLongClick: (String) -> Unit, val flag: Boolean, val first: Int, val second: Int): (Composer, Int) -> Unit {
    /**
     * Nineteen arguments in total: seventeen fields, then the composer and Int.
     */
    override fun invoke(p1: Composer, p2: Int) = verseReadingLambda26(navController, state, pagerState, listState, transitionState, onChange, text, onClick, onSelect, activity, listState1, scope, content, onLongClick, flag, first, second, p1, p2)
}
