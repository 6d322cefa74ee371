/*
 * Bundles sixteen fixed references and values into an object callable as (Composer, Int) -> Any?;
 * the six Int fields and the Boolean are values fixed at construction, so different numbers need a
 * new instance.
 */
package com.velrovan.somaliholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.loginscreen.LoginApis
import com.velrovan.somaliholybible.viewModel.verseColorSaver_viewModel
import kotlinx.coroutines.CoroutineScope

// Holds the captured values and passes them, with the composer, to homeLambda61.
class HomeKtExternalSyntheticLambda61(
    val modifier: Modifier,
    val versecolorsaver_viewmodel: verseColorSaver_viewModel,
    val mutableState: MutableState<*>,
    val intValue: Int,
    val mainActivity: MainActivity,
    val intValue2: Int,
    val intValue3: Int,
    val intValue4: Int,
    val lazyListState: LazyListState,
    val coroutineScope: CoroutineScope,
    val loginApis: LoginApis,
    val function0: Function0<*>,
    val homeviewmodel: homeViewmodel,
    val flag: Boolean,
    val intValue5: Int,
    val intValue6: Int
) : (Composer, Int) -> Any? {

    override fun invoke(composer: Composer, value: Int): Any? {
        // Six Int fields sit at scattered positions, so the compiler cannot catch a shift among
        // them; the order here must match homeLambda61's parameters, with the composer and the Int
        // argument last.
        return homeLambda61(modifier, versecolorsaver_viewmodel, mutableState, intValue, mainActivity, intValue2, intValue3, intValue4, lazyListState, coroutineScope, loginApis, function0, homeviewmodel, flag, intValue5, intValue6, composer, value)
    }
}
