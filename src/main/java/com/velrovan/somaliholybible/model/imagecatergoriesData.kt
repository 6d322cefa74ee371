package com.velrovan.somaliholybible.model

/** One image of an image-quote category (or a wallpaper), as the backend lists it. */
data class imagecatergoriesData(
    val copyright: String?,
    val image: String?,
    val image_id: String,
    val image_name: String?
)

/** One image-quote category, as the backend lists it. */
data class imagecategory(val imagecategory_id: String, val imagecategory_name: String, val image: String?)
