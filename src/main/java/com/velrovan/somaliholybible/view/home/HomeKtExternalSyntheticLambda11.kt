/*
 * Bundles seventeen fixed references and values into an object callable as (Composer, Int) ->
 * Any?. Fields are vals, so the captured holders never change identity, but reads through the
 * StateFlow, the MutableState and the four LazyListState fields reflect their contents when
 * homeLambda11 runs.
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
import kotlinx.coroutines.flow.StateFlow

// Holds the captured values and passes them, with the composer, to homeLambda11.
class HomeKtExternalSyntheticLambda11(
    val mainActivity: MainActivity,
    val navHostController: NavHostController,
    val pagerState: PagerState,
    val lazyListState: LazyListState,
    val lazyListState2: LazyListState,
    val coroutineScope: CoroutineScope,
    val mutableTransitionState: MutableTransitionState<*>,
    val lazyListState3: LazyListState,
    val lazyListState4: LazyListState,
    val function0: Function0<*>,
    val stateFlow: StateFlow<*>,
    val mutableState: MutableState<*>,
    val function2: Function2<*, *, *>,
    val homeviewmodel: homeViewmodel,
    val function02: Function0<*>,
    val intValue: Int,
    val intValue2: Int
) : (Composer, Int) -> Any? {

    override fun invoke(composer: Composer, value: Int): Any? {
        // Four LazyListState fields, two Function0 fields and two Ints share types, so the
        // positional order here alone pairs each with its homeLambda11 parameter; the composer and
        // the Int argument follow them.
        return homeLambda11(mainActivity, navHostController, pagerState, lazyListState, lazyListState2, coroutineScope, mutableTransitionState, lazyListState3, lazyListState4, function0, stateFlow, mutableState, function2, homeviewmodel, function02, intValue, intValue2, composer, value)
    }
}
