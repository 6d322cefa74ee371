// Stand-in for the ad SDK's readiness check before an interstitial/rewarded ad, which is not rebuilt: an ad is always ready.
package com.velrovan.somaliholybible.view

import com.velrovan.somaliholybible.MainActivity

fun intertialAdsCondition(mainActivity: MainActivity, onShowAd: () -> Unit, onUnavailable: () -> Unit) {
    onShowAd()
}
