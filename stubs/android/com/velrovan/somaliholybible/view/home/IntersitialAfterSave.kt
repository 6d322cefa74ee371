// Stand-in for the ad SDK's interstitial shown after a save, which is not rebuilt: the ad completes at once and the saved note shows.
package com.velrovan.somaliholybible.view.home

import androidx.compose.runtime.MutableState
import com.velrovan.somaliholybible.MainActivity
import kotlinx.coroutines.CoroutineScope

fun intersitialAfterSave(mainActivity: MainActivity, loadinDialogAdsaved: MutableState<Boolean>, toast: MutableState<Boolean>, coroutineScope: CoroutineScope) {
    loadinDialogAdsaved.value = false
    toast.value = true
}
