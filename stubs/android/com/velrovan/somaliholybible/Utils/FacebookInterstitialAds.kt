// Stand-in for the Facebook Audience Network interstitial ad, which is not rebuilt: it completes at once, as if shown and closed.
package com.velrovan.somaliholybible.Utils

import android.content.Context

object FacebookInterstitialAds {
    fun show(context: Context, onClosed: () -> Unit) = onClosed()
}
