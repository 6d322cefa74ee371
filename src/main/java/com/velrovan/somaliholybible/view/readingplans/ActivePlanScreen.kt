/*
 * Lists the user's reading-plan progress records from the activity-scoped readingplanViewModel,
 * one screen for the active plans and one for the completed ones. Both screens call loadPlans on
 * entry, collect the progress flow starting from null, and filter it by the status string. A row
 * tap looks up the plan's full catalog entry in viewModel.plans by plan_id and opens the
 * description screen. The plan image reaches its singleton composable through the top-level
 * planImage, which is written just before that composable is called.
 */
package com.velrovan.somaliholybible.view.readingplans

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Entity.roomEntity.readingplanEntity
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.readingplan_viewmodel.readingplanViewModel

/** The image of the plan row being drawn, which ComposableSingletonsActivePlanScreen.planImageView loads. */
var planImage: Any? = null

/**
 * The active plans: image, progress, the active badge, the notification-off mark while plan reminders are off, and
 * a cancel button. A tap opens the plan to follow it.
 */
@Composable
fun ActivePlanScreen(mainActivity: MainActivity, navController: NavHostController) {
    // The view model is scoped to the activity, so every plan screen shares one instance and its
    // selections.
    val viewModel = plansViewModel(mainActivity)
    // LaunchedEffect(Unit) runs once each time the screen enters composition, not on
    // recompositions.
    LaunchedEffect(Unit) { viewModel.loadPlans() }
    // The null initial value separates "nothing emitted yet" from an empty list.
    val progress by viewModel.progress.collectAsState(initial = null)
    // The setting is read directly during composition rather than observed as state, so a change
    // shows only when this screen recomposes.
    val reminders = utils.sharedHelper.getBoolean(LocalContext.current, utils.readingPlanNotification)
    PlansPage("My plans", navController, ComposableSingletonsActivePlanScreen.backIcon, ComposableSingletonsActivePlanScreen.searchIcon) {
        // return@PlansPage ends the list builder with no items while progress is null, so the list
        // stays empty until the first emission.
        val active = progress?.filter { it.status == "active" } ?: return@PlansPage
        // The placeholder is needed because items() adds nothing for an empty list.
        if (active.isEmpty()) item { Text("No active plans", Modifier.padding(16.dp), color = Color.Gray) }
        items(active) { plan ->
            Row(Modifier.fillMaxWidth().clickable { openPlan(viewModel, plan, navController) }.padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                // planImage is shared by every row. The assignment must come right before the
                // singleton call so that each row draws its own plan's image.
                Box(Modifier.size(64.dp)) { planImage = plan.image; ComposableSingletonsActivePlanScreen.planImageView() }
                Column(Modifier.weight(1f).padding(horizontal = 10.dp)) {
                    Text(plan.plan_name, fontSize = utils.size15.sp, fontWeight = FontWeight.Bold)
                    Text("Started " + plan.start_date, fontSize = utils.size14.sp, color = Color.Gray)
                    // done_days "1,2,5" gives 3, which shows as "3 of 30 days done" when
                    // total_days is 30.
                    Text(doneDays(plan).toString() + " of " + plan.total_days + " days done", fontSize = utils.size14.sp, color = Color.Gray)
                }
                Box(Modifier.size(24.dp)) { ComposableSingletonsActivePlanScreen.activeBadge() }
                // The mark shows only while the readingPlanNotification setting is false.
                if (!reminders) Box(Modifier.size(24.dp)) { ComposableSingletonsActivePlanScreen.notificationOffIcon() }
                // The plan is removed by plan_id. The row disappears when the view model's
                // progress flow emits without it.
                IconButton({ viewModel.remove(plan.plan_id) }, Modifier.padding(4.dp).background(Color.Gray, CircleShape).size(32.dp)
                    .semantics { contentDescription = "Cancel " + plan.plan_name }) { ComposableSingletonsActivePlanScreen.cancelIcon() }
            }
            Divider()
        }
    }
}

/** The completed plans; the bin deletes one. */
@Composable
fun completedPlans(mainActivity: MainActivity, navController: NavHostController) {
    val viewModel = plansViewModel(mainActivity)
    LaunchedEffect(Unit) { viewModel.loadPlans() }
    val progress by viewModel.progress.collectAsState(initial = null)
    PlansPage("Completed plans", navController, ComposableSingletonsCompletedPlans.backIcon, ComposableSingletonsCompletedPlans.searchIcon) {
        // As on the active screen, no items are built until progress has emitted.
        val completed = progress?.filter { it.status == "completed" } ?: return@PlansPage
        if (completed.isEmpty()) item { Text("No completed plans", Modifier.padding(16.dp), color = Color.Gray) }
        items(completed) { plan ->
            Row(Modifier.fillMaxWidth().clickable { openPlan(viewModel, plan, navController) }.padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(plan.plan_name, fontSize = utils.size15.sp, fontWeight = FontWeight.Bold)
                    Text("Started " + plan.start_date + " · " + plan.total_days + " days", fontSize = utils.size14.sp, color = Color.Gray)
                }
                IconButton({ viewModel.remove(plan.plan_id) }, Modifier.semantics { contentDescription = "Delete " + plan.plan_name }) {
                    ComposableSingletonsCompletedPlans.deleteIcon()
                }
            }
            Divider()
        }
        // The bottom spacer is added as the last item, after all the plan rows.
        item(content = ComposableSingletonsCompletedPlans.bottomSpacer)
    }
}

/**
 * done_days is a comma-separated list of day labels, and empty pieces are not counted. So "" gives
 * 0, and "1,,3," gives 2 even though split returns 4 pieces.
 */
private fun doneDays(plan: readingplanEntity) = plan.done_days.split(",").count { it.isNotEmpty() }

/** Opens a started plan's description, once the plans are loaded. */
private fun openPlan(viewModel: readingplanViewModel, plan: readingplanEntity, navController: NavHostController) {
    // Progress rows are matched to the full plan data in viewModel.plans by plan_id. If the plans
    // are not loaded or the id is missing, the function returns before navigating and the tap does
    // nothing.
    viewModel.selectedPlan = viewModel.plans.find { it.plan_id == plan.plan_id } ?: return
    navController.navigate(Screen.readingplansdesc.route)
}
