package com.velrovan.somaliholybible.view.commonComponent

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The items of a JSON array shipped in assets/[name]. */
inline fun <reified T> assetList(context: Context, name: String): List<T> =
    context.assets.open(name).reader().use { Gson().fromJson(it, TypeToken.getParameterized(List::class.java, T::class.java).type) }
