package com.velrovan.somaliholybible.Utils

/** Where the app's backend is: by default the stand-in server (stubs/server) on this machine. */
class Development {
    val baseUrl: String get() = Companion.baseUrl
    val bookViewUrl: String get() = baseUrl + "bookimages/"

    /** [url] as the backend gives it (absolute, or relative to [baseUrl]) made absolute. */
    fun resolve(url: String): String = if (url.startsWith("http")) url else baseUrl + url

    companion object {
        var baseUrl = "http://127.0.0.1:8765/"
    }
}
