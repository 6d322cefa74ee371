/*
 * Packages six references into an object callable as (Boolean) -> Any?, so the same captured
 * holders are reused on each call and only the Boolean argument differs.
 */
package com.velrovan.somaliholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.texttospeech.texttospeechMainViewmodel
import com.velrovan.somaliholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope

// Holds the captured values and passes them, with the given flag, to endListening.
class ListenEndAction(
    val texttospeechmainviewmodel: texttospeechMainViewmodel,
    val mutableIntState: MutableIntState,
    val mainActivity: MainActivity,
    val verse_viewmodel: verse_viewModel,
    val coroutineScope: CoroutineScope,
    val lazyListState: LazyListState
) : (Boolean) -> Any? {

    override fun invoke(value: Boolean): Any? {
        // The Boolean goes last, after the fields in constructor order; endListening's result is
        // handed back unchanged as Any?.
        return endListening(texttospeechmainviewmodel, mutableIntState, mainActivity, verse_viewmodel, coroutineScope, lazyListState, value)
    }
}
