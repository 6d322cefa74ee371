package com.velrovan.somaliholybible.view.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.texttospeech.texttospeechMainViewmodel
import com.velrovan.somaliholybible.viewModel.mark_viewModel
import com.velrovan.somaliholybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope

// Holds the captured values and passes them to toggleListening.
class ListenClickAction(
    val texttospeechmainviewmodel: texttospeechMainViewmodel,
    val mutableIntState: MutableIntState,
    val mainActivity: MainActivity,
    val verse_viewmodel: verse_viewModel,
    val coroutineScope: CoroutineScope,
    val mark_viewmodel: mark_viewModel,
    val lazyListState: LazyListState
) : () -> Any? {

    /**
     * This takes no input and forwards the same seven captured references each call. Any change
     * toggleListening sees comes from the current values inside those state holders.
     */
    override fun invoke(): Any? {
        return toggleListening(texttospeechmainviewmodel, mutableIntState, mainActivity, verse_viewmodel, coroutineScope, mark_viewmodel, lazyListState)
    }
}
