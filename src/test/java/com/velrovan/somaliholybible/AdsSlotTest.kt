package com.velrovan.somaliholybible

import android.content.Context
import android.net.ConnectivityManager
import androidx.activity.compose.setContent
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.velrovan.somaliholybible.view.BannerAdStaus
import com.velrovan.somaliholybible.view.ads_Controller
import com.velrovan.somaliholybible.view.checkForInternet
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsSlotTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun slotShown(subscribed: Boolean = false, adsType: String = "2", bannerId: String = "banner-1"): Boolean {
        rule.activity.getSharedPreferences("somaliholybible", Context.MODE_PRIVATE).edit()
            .putBoolean("subscriptionEnable", subscribed).putString("adsType", adsType)
            .putString("mutipleBannerId", bannerId).commit()
        rule.runOnUiThread {
            rule.activity.setContent {
                key(subscribed, adsType, bannerId, checkForInternet(rule.activity)) {
                    ads_Controller().bibleQuizBottomADView(rule.activity, BannerAdStaus.MutipleBanner, Modifier)
                }
            }
        }
        rule.waitForIdle()
        return rule.onNodeWithText("Ad banner").isDisplayedSafely()
    }

    private fun androidx.compose.ui.test.SemanticsNodeInteraction.isDisplayedSafely() =
        try { assertExists(); true } catch (absent: AssertionError) { false }

    @Test
    fun theBannerShowsOnlyWhenEveryConditionOfItsGateHolds() {
        assert(slotShown())
        assert(!slotShown(subscribed = true))
        assert(!slotShown(adsType = "1"))
        assert(!slotShown(bannerId = ""))
        val connectivity = rule.activity.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        assert(!slotShown())
    }
}
