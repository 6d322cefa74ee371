/*
 * Bundles nineteen references and values into an object callable with a LazyListScope, so it can
 * be passed where a function of type (LazyListScope) -> Any? is expected. Every field is a val
 * fixed at construction; the Float and Int fields are values taken then, while the State,
 * LazyListState and view model fields are references whose current contents homeLambda10 sees at
 * call time.
 */
package com.velrovan.somaliholybible.view.home

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.google.accompanist.pager.PagerState
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.commonUI.MenuStatusController
import kotlinx.coroutines.CoroutineScope

// Holds the captured values and passes them, with the list scope, to homeLambda10.
class HomeKtExternalSyntheticLambda10(
    val mainActivity: MainActivity,
    val state: State<*>,
    val floatValue: Float,
    val intValue: Int,
    val state2: State<*>,
    val list: List<*>,
    val coroutineScope: CoroutineScope,
    val navHostController: NavHostController,
    val lazyListState: LazyListState,
    val pagerState: PagerState,
    val mutableTransitionState: MutableTransitionState<*>,
    val lazyListState2: LazyListState,
    val lazyListState3: LazyListState,
    val mutableIntState: MutableIntState,
    val mutableState: MutableState<*>,
    val function2: Function2<*, *, *>,
    val homeviewmodel: homeViewmodel,
    val function0: Function0<*>,
    val menuStatusController: MenuStatusController
) : (LazyListScope) -> Any? {

    override fun invoke(scope: LazyListScope): Any? {
        // The scope is appended after all nineteen fields; several fields share a type (three
        // LazyListState, two State), so a reordering here or in homeLambda10's parameters would
        // still compile but pass the wrong value.
        return homeLambda10(mainActivity, state, floatValue, intValue, state2, list, coroutineScope, navHostController, lazyListState, pagerState, mutableTransitionState, lazyListState2, lazyListState3, mutableIntState, mutableState, function2, homeviewmodel, function0, menuStatusController, scope)
    }
}
