/*
 * Bundles twenty-seven fixed references and values into an object callable as (Composer, Int) ->
 * Any?, so the whole set can be stored once and called repeatedly. Every field is a val: the
 * String, Boolean and Int fields are fixed values, while the three MutableState fields, five
 * LazyListState fields and the PagerState are shared holders whose current contents homeLambda16
 * reads at each call.
 */
package com.velrovan.somaliholybible.view.home

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavHostController
import com.google.accompanist.pager.PagerState
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.viewModel.verse_viewModel

// Holds the captured values and passes them, with the composer, to homeLambda16.
class HomeKtExternalSyntheticLambda16(
    val mainActivity: MainActivity,
    val navHostController: NavHostController,
    val mutableState: MutableState<*>,
    val verse_viewmodel: verse_viewModel,
    val fontFamily: FontFamily,
    val modifier: Modifier,
    val pagerState: PagerState,
    val lazyListState: LazyListState,
    val lazyListState2: LazyListState,
    val lazyListState3: LazyListState,
    val lazyListState4: LazyListState,
    val lazyListState5: LazyListState,
    val mutableTransitionState: MutableTransitionState<*>,
    val mutableState2: MutableState<*>,
    val verseScreenUiUpdate: VerseScreenUiUpdate,
    val function1: Function1<*, *>,
    val text: String,
    val function0: Function0<*>,
    val function02: Function0<*>,
    val function12: Function1<*, *>,
    val mutableState3: MutableState<*>,
    val homeviewmodel: homeViewmodel,
    val function2: Function2<*, *, *>,
    val flag: Boolean,
    val intValue: Int,
    val intValue2: Int,
    val intValue3: Int
) : (Composer, Int) -> Any? {

    override fun invoke(composer: Composer, value: Int): Any? {
        // Twenty-nine arguments go out positionally: the fields in constructor order, then the
        // composer and the Int argument. With five LazyListStates, three MutableStates and three
        // Ints sharing types, a swap would compile silently, so this order must track
        // homeLambda16's parameter list.
        return homeLambda16(mainActivity, navHostController, mutableState, verse_viewmodel, fontFamily, modifier, pagerState, lazyListState, lazyListState2, lazyListState3, lazyListState4, lazyListState5, mutableTransitionState, mutableState2, verseScreenUiUpdate, function1, text, function0, function02, function12, mutableState3, homeviewmodel, function2, flag, intValue, intValue2, intValue3, composer, value)
    }
}
