package com.velrovan.somaliholybible.Entity.ApiEntity.wallpaperwatchcount

/** The backend's answer to a watch count. */
data class wallpaperwatchcount(val status: Boolean?)
