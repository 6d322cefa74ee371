package com.velrovan.somaliholybible.Entity.ApiEntity.backgroundMusic

/** A background music track from the backend; [music_url] may be relative to the backend's address. */
data class musicData(val id: String, val name: String, val music_url: String)
