package com.velrovan.somaliholybible.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.Entity.roomEntity.churchEvent
import kotlinx.coroutines.launch

/** The church events from the backend; the details screen finds its event by index in [events], the map shows them all. */
class churchEvent_viewModel : ViewModel() {
    val events = mutableStateListOf<churchEvent>()

    /** False while loading; true once a load ended, [loadFailed] telling whether it failed. */
    var loaded by mutableStateOf(false)
    var loadFailed by mutableStateOf(false)

    fun load() {
        loaded = false
        viewModelScope.launch {
            loadFailed = try { RetrofitClient.api.churchEvents().let { events.clear(); events.addAll(it) }; false } catch (e: Exception) { true }
            loaded = true
        }
    }
}
