// Stand-in for the ad SDK's interstitial/rewarded ad, which is not rebuilt: the ad completes at once and grants its reward.
package com.velrovan.somaliholybible.view.home

import androidx.compose.runtime.MutableState
import com.velrovan.somaliholybible.MainActivity
import kotlinx.coroutines.CoroutineScope

fun intersitial(mainActivity: MainActivity, onDismiss: MutableState<Boolean>, scope: CoroutineScope, onResult: (Boolean) -> Unit) {
    onDismiss.value = false
    onResult(true)
}
