package com.velrovan.somaliholybible.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.Entity.ApiEntity.PrayerRequest.ApiResult
import com.velrovan.somaliholybible.Entity.ApiEntity.PrayerRequest.PrayerComment
import com.velrovan.somaliholybible.Entity.ApiEntity.PrayerRequest.PrayerPost
import kotlinx.coroutines.launch
import retrofit2.Response

/** Prayer requests from the backend: everyone's, the user's own, and the comments on one request. */
class PrayerRequest_viewModel : ViewModel() {
    var requests by mutableStateOf(listOf<PrayerPost>())
    var myRequests by mutableStateOf(listOf<PrayerPost>())
    var comments by mutableStateOf(listOf<PrayerComment>())

    /** The request whose comments the Comment screen shows. */
    var commentPostId by mutableStateOf("")

    /** The last call's failure, or "". */
    var status by mutableStateOf("")

    fun loadRequests() = call({ RetrofitClient.api.prayerrequests() }) { requests = it }
    fun loadMyRequests(userId: String) = call({ RetrofitClient.api.prayerrequests(userId) }) { myRequests = it }
    fun loadComments(postId: String) = call({ RetrofitClient.api.comments(postId) }) { comments = it }

    /** Puts [post] (or, when null, nothing) at [index] of the list a detail view came from (1: everyone's, 0: mine). */
    fun replace(fromprayerreq: Int, index: Int, post: PrayerPost?) {
        val list = if (fromprayerreq == 1) requests else myRequests
        if (index !in list.indices) return
        val changed = list.toMutableList().apply { if (post == null) removeAt(index) else set(index, post) }
        if (fromprayerreq == 1) requests = changed else myRequests = changed
    }

    /** Runs one backend call; its data goes to [then], a failure to [status]. */
    fun <T> call(request: suspend () -> Response<ApiResult<T>>, then: (T) -> Unit = {}) = viewModelScope.launch {
        val data = try { request().body()?.takeIf { it.status }?.data } catch (failed: Exception) { null }
        if (data == null) status = "Could not reach the server, please try again" else {
            status = ""
            then(data)
        }
    }
}
