/*
 * Bundles seventeen fixed values and references into an object callable as (Composer, Int) ->
 * Any?, so it can be passed where such a function is expected. The String, Boolean and Int fields
 * are vals fixed at construction, so different text or numbers need a new instance.
 */
package com.velrovan.somaliholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.loginscreen.LoginApis
import com.velrovan.somaliholybible.viewModel.Note_viewModel
import com.velrovan.somaliholybible.viewModel.popupimageEntity_viewmodel
import kotlinx.coroutines.CoroutineScope

// Holds the captured values and passes them, with the composer, to homeLambda102.
class HomeKtExternalSyntheticLambda102(
    val mainActivity: MainActivity,
    val popupimageentity_viewmodel: popupimageEntity_viewmodel,
    val navHostController: NavHostController,
    val noteViewModel: Note_viewModel,
    val fontFamily: FontFamily,
    val coroutineScope: CoroutineScope,
    val mutableState: MutableState<*>,
    val lazyListState: LazyListState,
    val flag: Boolean,
    val loginApis: LoginApis,
    val function0: Function0<*>,
    val text: String,
    val function1: Function1<*, *>,
    val text2: String,
    val homeviewmodel: homeViewmodel,
    val intValue: Int,
    val intValue2: Int
) : (Composer, Int) -> Any? {

    override fun invoke(composer: Composer, value: Int): Any? {
        // The composer and the Int argument go last, after the fields in constructor order; text
        // and text2, and intValue and intValue2, share types, so swapping either pair would
        // compile unchanged.
        return homeLambda102(mainActivity, popupimageentity_viewmodel, navHostController, noteViewModel, fontFamily, coroutineScope, mutableState, lazyListState, flag, loginApis, function0, text, function1, text2, homeviewmodel, intValue, intValue2, composer, value)
    }
}
