/*
 * Grants an extra quiz hint in exchange for watching an ad. show() hides the hint panel, raises
 * the shared loading flag loadinDialogAdsaved and hands intertialAdsCondition two things: a
 * callback that runs showAdsFun, and a fallback that clears the flag and shows a toast. showAdsFun
 * shows the interstitial. On success it increments hintCount and runs whatever function
 * fillNextBlankState holds at that moment. On failure it clears the flag and shows a toast.
 */
package com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens

import androidx.compose.runtime.MutableState

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.intertialAdsCondition
import com.velrovan.somaliholybible.view.loadinDialogAdsaved
import com.velrovan.somaliholybible.view.home.intersitial
import com.velrovan.somaliholybible.view.utils

import kotlinx.coroutines.CoroutineScope

class QuizTestScreenHintAd(
    private val mainActivity: MainActivity,
    private val showHint: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val fillNextBlankState: MutableState<() -> Unit>,
    private val hintCount: MutableState<Int>
) {

    fun show() {
        // Collapse the hint
        showHint.value = false
        // The loading flag is raised before the ad attempt, and both failure paths below lower it
        // again.
        loadinDialogAdsaved.value = true
        // Wrapping the call in a no-argument lambda lets intertialAdsCondition trigger it later
        // without knowing these arguments.
        val showAdsFun = {
            showAdsFun(hintCount, fillNextBlankState, scope, loadinDialogAdsaved, mainActivity)
        }
        intertialAdsCondition(mainActivity, showAdsFun) {
            // Ad could not be shown
            loadinDialogAdsaved.value = false
            utils.ToastMessage(
                mainActivity,
                "Oops! Reward not available now."
            )
        }
    }

    private fun showAdsFun(
        hintCount: MutableState<Int>,
        fillNextBlankState: MutableState<() -> Unit>,
        scope: CoroutineScope,
        loadinDialogAdsaved: MutableState<Boolean>,
        mainActivity: MainActivity
    ) {
        // The Boolean result chooses the branch: true grants the reward and false shows the toast.
        intersitial(mainActivity, onDismiss = loadinDialogAdsaved, scope) { it: Boolean ->
            if (it) {
                // For example, a hintCount of 2 becomes 3 before the next blank is filled.
                hintCount.value++
                loadinDialogAdsaved.value = true
                println("Called Inside Here")
                // The function is read from the state when the ad finishes, so it runs whatever
                // the caller has stored most recently.
                fillNextBlankState.value.invoke()
                // The flag is lowered only after the fill returns.
                loadinDialogAdsaved.value = false
            } else {
                loadinDialogAdsaved.value = false
                utils.ToastMessage(
                    mainActivity,
                    "Oops! Reward not available now."
                )
            }

        }
    }
}
