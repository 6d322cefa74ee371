package com.velrovan.somaliholybible.viewModel.readingplan_viewmodel

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.Entity.ApiEntity.readingplans.readingplanData
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.readingplanEntity
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** How a started plan's start_date is written ("16 Dec 2026"). */
fun planDateFormat() = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)

/**
 * The reading plans (from the backend), the category and plan last opened, and the user's started plans (Room).
 */
class readingplanViewModel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getDatabase(application).readingPlanDao()
    val plans = mutableStateListOf<readingplanData>()
    val progress = dao.all()
    var selectedCategory by mutableStateOf("")
    var selectedPlan by mutableStateOf<readingplanData?>(null)

    /** False while loading; true once a load ended, [loadFailed] telling whether it failed. */
    var loaded by mutableStateOf(false)
    var loadFailed by mutableStateOf(false)

    fun loadPlans() {
        if (loaded && !loadFailed) return
        viewModelScope.launch {
            loadFailed = try { plans.clear(); plans.addAll(RetrofitClient.api.readingplans()); false } catch (e: Exception) { true }
            loaded = true
        }
    }

    val categories get() = plans.map { it.category }.distinct()

    /** The plan becomes active from today, no day done. */
    fun start(plan: readingplanData) = viewModelScope.launch {
        val today = planDateFormat().format(Date())
        dao.insert(readingplanEntity(plan.plan_id, plan.plan_name, plan.image, plan.days.size, today, "", "active"))
    }

    /** Marks [day] done (or not done again); a plan whose days are all done is completed. */
    fun toggleDay(started: readingplanEntity, day: String) = viewModelScope.launch {
        val done = started.done_days.split(",").filter { it.isNotEmpty() }.toMutableSet()
        if (!done.remove(day)) done.add(day)
        val status = if (done.size >= started.total_days) "completed" else "active"
        dao.insert(started.copy(done_days = done.joinToString(","), status = status))
    }

    /** Cancels an active plan or deletes a completed one. */
    fun remove(planId: String) = viewModelScope.launch { dao.delete(planId) }
}
