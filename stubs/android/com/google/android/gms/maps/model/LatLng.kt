// Stand-in for the Google Maps SDK's LatLng (the maps SDK is not rebuilt; see maps/android/compose/GoogleMap.kt).
package com.google.android.gms.maps.model

data class LatLng(val latitude: Double, val longitude: Double)
