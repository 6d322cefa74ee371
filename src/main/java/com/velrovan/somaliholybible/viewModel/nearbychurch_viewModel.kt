package com.velrovan.somaliholybible.viewModel

import android.location.Location
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.Entity.ApiEntity.nearbychurch.NearbyChurch
import com.velrovan.somaliholybible.Entity.roomEntity.savedChurch
import kotlinx.coroutines.launch

/** The churches from the backend, nearest to the user's [location] first; the church opened from that list
 *  ([selected], whose events the event screen reads by index) and the one opened from my library ([selectedSaved]). */
class nearbychurch_viewModel : ViewModel() {
    val churches = mutableStateListOf<NearbyChurch>()
    var location by mutableStateOf<Location?>(null)
    var selected by mutableStateOf<NearbyChurch?>(null)
    var selectedSaved by mutableStateOf<savedChurch?>(null)

    /** False while loading; true once a load ended, [loadFailed] telling whether it failed. */
    var loaded by mutableStateOf(false)
    var loadFailed by mutableStateOf(false)

    fun load(from: Location) {
        location = from
        loaded = false
        viewModelScope.launch {
            loadFailed = try { nearestFirst(RetrofitClient.api.nearbyChurches(), from).let { churches.clear(); churches.addAll(it) }; false }
            catch (e: Exception) { true }
            loaded = true
        }
    }
}

/** The distance in km from [from] to the point at [latitude], [longitude]. */
fun distanceKm(from: Location, latitude: Double, longitude: Double): Float {
    val result = FloatArray(1)
    Location.distanceBetween(from.latitude, from.longitude, latitude, longitude, result)
    return result[0] / 1000f
}

/** [churches] ordered by their distance from [from], nearest first. */
fun nearestFirst(churches: List<NearbyChurch>, from: Location) = churches.sortedBy { distanceKm(from, it.latitude, it.longitude) }
