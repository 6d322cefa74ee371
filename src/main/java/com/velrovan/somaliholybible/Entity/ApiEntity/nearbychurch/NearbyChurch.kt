package com.velrovan.somaliholybible.Entity.ApiEntity.nearbychurch

import com.velrovan.somaliholybible.Entity.roomEntity.churchEvent

/** A church as the backend lists it, with its coming events. */
data class NearbyChurch(
    val id: String,
    val name: String,
    val address: String,
    val description: String,
    val latitude: Double,
    val longitude: Double,
    val events: List<churchEvent>?
)
