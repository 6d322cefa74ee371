/*
 * Reports whether the device is online by asking ConnectivityManager for the active network and
 * checking its transports; the extension form lets callers write context.checkForInternet().
 */
package com.velrovan.somaliholybible.view

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** True when the active network goes over Wi-Fi, mobile data or Ethernet. */
fun checkForInternet(context: Context): Boolean {
    val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network, or no capabilities for it, counts as offline.
    val network = connectivity.activeNetwork ?: return false
    val capabilities = connectivity.getNetworkCapabilities(network) ?: return false
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}

/**
 * Both functions would compile to a static checkForInternet(Context) in the same file class, so
 * the extension needs its own JVM name.
 */
@JvmName("checkForInternetOf")
fun Context.checkForInternet(): Boolean = checkForInternet(this)
