package com.velrovan.somaliholybible.Entity.ApiEntity.PrayerRequest

/** A prayer request as the backend sends it; the fields are the ones the detail route carries. */
data class PrayerPost(
    val post_id: String,
    val user_id: String,
    val name: String,
    val post_text: String,
    val tags_ids: String?,
    val time_of_post_status: String,
    val count_of_amen: Int,
    val count_of_praying: Int,
    val count_of_command: Int
)

/** A comment on a prayer request. */
data class PrayerComment(
    val comment_id: String,
    val post_id: String,
    val user_id: String,
    val name: String,
    val comment: String,
    val time_of_post_status: String
)

/** The account the backend keeps for a signed-in user. */
data class UserAccount(val user_id: String, val name: String, val email: String)

/** The backend's answer: a status and its data. */
data class ApiResult<T>(val status: Boolean, val data: T?)
