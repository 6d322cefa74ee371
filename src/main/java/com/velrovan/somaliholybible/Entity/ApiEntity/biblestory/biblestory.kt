package com.velrovan.somaliholybible.Entity.ApiEntity.biblestory

/** A story category from the backend; is_sub_category_avalilable "1" means its stories fall into [subcategories]. */
data class storyCategory(
    val qid: String,
    val category_name: String,
    val is_sub_category_avalilable: String,
    val question_version: String,
    val subcategories: List<String>?
)

/** A story of category [qid]; [subcatindex] is its place in the category's sub-categories, if it has them. */
data class storyData(val id: String, val qid: String, val subcatindex: String, val title: String, val story: String)
