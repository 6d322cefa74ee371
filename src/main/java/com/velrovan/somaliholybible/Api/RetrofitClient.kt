package com.velrovan.somaliholybible.Api

import com.velrovan.somaliholybible.Utils.Development
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The one client of the app's backend, at the base URL that [Development] sets. */
object RetrofitClient {
    val api: ApiInterface
        get() = Retrofit.Builder()
            .baseUrl(Development().baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiInterface::class.java)
}
