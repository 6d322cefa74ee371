package com.velrovan.somaliholybible.Entity.gentral_model

/** A pager page: an image, or an ad slot when [image_id] is "ad". */
data class nativead_model(val image_id: String, val image_url: String?, val image_name: String?, val index: Int)
