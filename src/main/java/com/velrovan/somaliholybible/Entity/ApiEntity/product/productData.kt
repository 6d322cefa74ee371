package com.velrovan.somaliholybible.Entity.ApiEntity.product

/** A Bible product from the backend; [images] are image paths separated by commas, [shop_url] is where it is bought. */
data class productData(
    val id: String,
    val product_name: String,
    val price: String,
    val description: String,
    val images: String,
    val shop_url: String
)
