/*
 * Bundles seventeen fixed references and values into an object callable as (Composer, Int) ->
 * Any?, letting one instance be stored and called repeatedly with the same captured state holders.
 * Only the composer and Int argument change between calls; mutable holders such as the
 * MutableState and PagerState carry any other change.
 */
package com.velrovan.somaliholybible.view.home

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.google.accompanist.pager.PagerState
import com.velrovan.somaliholybible.MainActivity
import kotlinx.coroutines.CoroutineScope

// Holds the captured values and passes them, with the composer, to homeLambda105.
class HomeKtExternalSyntheticLambda105(
    val navHostController: NavHostController,
    val mutableState: MutableState<*>,
    val pagerState: PagerState,
    val lazyListState: LazyListState,
    val mutableTransitionState: MutableTransitionState<*>,
    val function1: Function1<*, *>,
    val text: String,
    val function0: Function0<*>,
    val function12: Function1<*, *>,
    val mainActivity: MainActivity,
    val lazyListState2: LazyListState,
    val coroutineScope: CoroutineScope,
    val function4: Function4<*, *, *, *, *>,
    val function13: Function1<*, *>,
    val flag: Boolean,
    val intValue: Int,
    val intValue2: Int
) : (Composer, Int) -> Any? {

    override fun invoke(composer: Composer, value: Int): Any? {
        // Three Function1 fields, two LazyListStates and two Ints share types, so the positional
        // order here is the only thing tying each to the right homeLambda105 parameter.
        return homeLambda105(navHostController, mutableState, pagerState, lazyListState, mutableTransitionState, function1, text, function0, function12, mainActivity, lazyListState2, coroutineScope, function4, function13, flag, intValue, intValue2, composer, value)
    }
}
