package com.velrovan.somaliholybible.Api

/** The app's backend endpoints (served here by stubs/server). */
interface ApiInterface {
}
