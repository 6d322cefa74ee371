package com.velrovan.somaliholybible.Entity.ApiEntity.FM

/** An FM radio station from the backend; [stream_url] may be relative to the backend's address. */
data class stationData(val id: String, val name: String, val stream_url: String)
