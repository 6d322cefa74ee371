/*
 * Checks when the banner slot of the quiz's bottom ad view appears, judged by whether a node
 * reading "Ad banner" exists. The first two tests go through the app itself, after its start has
 * stored the backend's settings in the "somaliholybible" preferences. The third composes the slot
 * alone through slotShown and switches off one condition per call. Values that slotShown writes
 * stay stored for the later calls in the same test.
 */
package com.velrovan.somaliholybible

import android.content.Context
import android.net.ConnectivityManager
import androidx.activity.compose.setContent
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import com.velrovan.somaliholybible.Utils.Billing
import com.velrovan.somaliholybible.view.BannerAdStaus
import com.velrovan.somaliholybible.view.ads_Controller
import com.velrovan.somaliholybible.view.checkForInternet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The banner slots, with the settings that the app's start stores from the backend. */
@RunWith(RobolectricTestRunner::class)
class AdsSlotTest : DashboardTest() {
    private val prefs get() = rule.activity.getSharedPreferences("somaliholybible", Context.MODE_PRIVATE)

    private fun slotShown(subscribed: Boolean = false, adsType: String? = null, bannerId: String? = null): Boolean {
        // Kotlin's apply scope adds only the non-null values to the same editor, and commit writes
        // them synchronously, so they are stored before the slot is composed; subscriptionEnable
        // is written on every call.
        prefs.edit().putBoolean("subscriptionEnable", subscribed).apply {
            adsType?.let { putString("adsType", it) }
            bannerId?.let { putString("mutipleBannerId", it) }
        }.commit()
        rule.runOnUiThread {
            rule.activity.setContent {
                // The key changes with the settings and the network state, so each call composes
                // the slot afresh and nothing remembered from the previous call carries over.
                key(subscribed, adsType, bannerId, checkForInternet(rule.activity)) {
                    ads_Controller().bibleQuizBottomADView(rule.activity, BannerAdStaus.MutipleBanner, Modifier)
                }
            }
        }
        rule.waitForIdle()
        return rule.onNodeWithText("Ad banner").isDisplayedSafely()
    }

    /**
     * assertExists throws AssertionError when no node matches, and catching it yields false, so
     * the gate test can assert absence as well as presence; only existence is checked.
     */
    private fun androidx.compose.ui.test.SemanticsNodeInteraction.isDisplayedSafely() =
        try { assertExists(); true } catch (absent: AssertionError) { false }

    @Test
    fun theStartStoresTheBackendsSettingsAndAFreeUserSeesTheBanner() {
        waitForSettings()
        // The keys are read in the order of the expected list, and a key that was never stored
        // shows up as null in a failure.
        assertEquals(listOf("2", "placeholder-multiple-banner", "placeholder-banner", "somaliholybible"),
            listOf("adsType", "mutipleBannerId", "bannerAdid", "POPUP_IMAGE_APPID").map { prefs.getString(it, null) })
        tap("Miracle Prayers", "Prayer for healing")
        waitFor("Ad banner")
    }

    @Test
    fun aSubscribedUserSeesNoBanner() {
        waitForSettings()
        // Billing.paid outlives this test, so it is set back in finally even when the subscribe
        // flow fails.
        Billing.paid = true
        try {
            openFromMenu("Remove ads", "Subscribe")
            tap("Subscribe", "Premium is active")
        } finally {
            Billing.paid = false
        }
        tap("Not now", "Miracle prayers")
        tap("Miracle prayers", "Prayer for healing")
        rule.onNodeWithText("Ad banner").assertDoesNotExist()
    }

    @Test
    fun theBannerShowsOnlyWhenEveryConditionOfItsGateHolds() {
        waitForSettings()
        // With the settings the start stored and nothing changed, the banner shows; each following
        // call turns off one condition.
        assert(slotShown())
        assert(!slotShown(subscribed = true))
        assert(!slotShown(adsType = "1"))
        assert(!slotShown(bannerId = ""))
        val connectivity = rule.activity.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        // The calls above left adsType "1" and an empty banner id stored, so both are set back
        // here and only the missing network capabilities differ.
        assert(!slotShown(adsType = "2", bannerId = "banner-1"))
    }
}
