/*
 * Builds the reading-plan screens: the home with shortcuts and a category grid, all plans, the
 * plans of one category, search, and the plan description. All of them share one activity-scoped
 * readingplanViewModel. Choices pass between screens through its selectedCategory and selectedPlan
 * fields, which are set just before navigating. PlansPage gives each list screen its top bar and
 * LazyColumn, and loadState and planRows add the shared items. The description screen matches the
 * catalog plan with the user's progress row by plan_id to choose between a start button, a status
 * line and the day check boxes.
 */
package com.velrovan.somaliholybible.view.readingplans

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.somaliholybible.Entity.ApiEntity.readingplans.readingplanData
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.navigation.navigateBack
import com.velrovan.somaliholybible.view.themeColor
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.readingplan_viewmodel.readingplanViewModel

/**
 * With the activity as owner, ViewModelProvider returns the same instance on every call within
 * that activity. This is how selections survive navigation between these screens.
 */
internal fun plansViewModel(mainActivity: MainActivity) = ViewModelProvider(mainActivity)[readingplanViewModel::class.java]

/** A reading-plan page: the themed top bar (back, title, search when [search] is given) over a lazy list. */
@Composable
internal fun PlansPage(
    title: String,
    navController: NavHostController,
    backIcon: @Composable () -> Unit,
    search: (@Composable () -> Unit)? = null,
    content: LazyListScope.() -> Unit
) {
    val context = LocalContext.current
    // The dark setting picks both the page background and the default text colour below. It is
    // read from sharedHelper on each composition.
    val dark = utils.sharedHelper.getBoolean(context, utils.dark)
    Column(Modifier.fillMaxSize().background(if (dark) Color(0xFF121212) else Color.White)) {
        Row(Modifier.fillMaxWidth().background(themeColor(context)).padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton({ navController.navigateBack() }, Modifier.semantics { contentDescription = "Back" }) { backIcon() }
            Text(title, Modifier.weight(1f), color = Color.White, fontSize = utils.size18.sp, fontWeight = FontWeight.Bold)
            // The search button is added only when a search icon is passed. plansbycategory and
            // the search screen pass none.
            if (search != null) IconButton(
                { navController.navigate(Screen.readingplansearchScreen.route) },
                Modifier.semantics { contentDescription = "Search plans" }
            ) { search() }
        }
        // This sets the default text colour inside the list so that uncoloured Text stays readable
        // on the dark background. Calls that pass an explicit colour, such as gray, override it.
        CompositionLocalProvider(LocalContentColor provides if (dark) Color.White else Color.Black) {
            // content builds LazyListScope items, so callers add item and items entries rather
            // than plain composables.
            LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), content = content)
        }
    }
}

/** A spinner while the plans load, a message when they could not be loaded. */
private fun LazyListScope.loadState(viewModel: readingplanViewModel) {
    // loadFailed is checked only once loaded is true. A successful load adds no item here.
    if (!viewModel.loaded) item { CircularProgressIndicator(Modifier.padding(16.dp)) }
    else if (viewModel.loadFailed) item { Text("The reading plans could not be loaded.", Modifier.padding(16.dp)) }
}

/** One plan of a list; a tap opens its description. */
private fun LazyListScope.planRows(plans: List<readingplanData>, viewModel: readingplanViewModel, navController: NavHostController) =
    items(plans) { plan ->
        Column(Modifier.fillMaxWidth().clickable {
            // selectedPlan is set before navigate because readingplandesc reads it when it
            // composes.
            viewModel.selectedPlan = plan
            navController.navigate(Screen.readingplansdesc.route)
        }.padding(vertical = 12.dp)) {
            Text(plan.plan_name, fontSize = utils.size15.sp, fontWeight = FontWeight.Bold)
            // The day count is the size of the plan's days list, for example "30 days · Prayer".
            Text(plan.days.size.toString() + " days · " + plan.category, fontSize = utils.size14.sp, color = Color.Gray)
        }
        Divider()
    }

/** The plans home: the user's plans, all plans, and the categories in a grid. */
@Composable
fun readingplanshome(mainActivity: MainActivity, navController: NavHostController) {
    val viewModel = plansViewModel(mainActivity)
    // Each plan screen calls loadPlans when it enters composition, so the lists below do not rely
    // on another screen having loaded them.
    LaunchedEffect(Unit) { viewModel.loadPlans() }
    PlansPage("Reading plans", navController, { OverAllreadingPlansBackIcon() }, { ComposableSingletonsActivePlanScreen.searchIcon() }) {
        item {
            Row(Modifier.padding(vertical = 12.dp)) {
                // Each pair is a button label and its destination. The three buttons share the row
                // equally.
                listOf("All plans" to Screen.overAllreadingPlans, "My plans" to Screen.activePlanScreen, "Completed" to Screen.completedPlans)
                    .forEach { (label, screen) ->
                        OutlinedButton({ navController.navigate(screen.route) }, Modifier.weight(1f).padding(2.dp)) { Text(label) }
                    }
            }
            Text("Categories", fontSize = utils.size18.sp, fontWeight = FontWeight.Bold)
        }
        loadState(viewModel)
        // The categories form a two-column grid, so three categories give a full row and a row
        // with one card and a spacer.
        gridItems(viewModel.categories, 2) { category ->
            Card(Modifier.fillMaxWidth().padding(6.dp).clickable {
                // plansbycategory uses selectedCategory both as its title and as the filter.
                viewModel.selectedCategory = category
                navController.navigate(Screen.plansbycategory.route)
            }, backgroundColor = themeColor(LocalContext.current)) {
                Text(category, Modifier.padding(vertical = 28.dp, horizontal = 8.dp), color = Color.White, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/** Every plan. */
@Composable
fun overAllreadingPlans(mainActivity: MainActivity, navController: NavHostController) {
    val viewModel = plansViewModel(mainActivity)
    LaunchedEffect(Unit) { viewModel.loadPlans() }
    PlansPage("All plans", navController, { OverAllreadingPlansBackIcon() }, { ComposableSingletonsActivePlanScreen.searchIcon() }) {
        item { OverAllreadingPlansSpacerSmall() }
        loadState(viewModel)
        planRows(viewModel.plans, viewModel, navController)
        item { OverAllreadingPlansSpacerAfter() }
    }
}

/** The plans of the category last picked on the plans home. */
@Composable
fun plansbycategory(mainActivity: MainActivity, navController: NavHostController) {
    val viewModel = plansViewModel(mainActivity)
    LaunchedEffect(Unit) { viewModel.loadPlans() }
    PlansPage(viewModel.selectedCategory, navController, { PlansByCategoryBackIcon() }) {
        loadState(viewModel)
        // Only plans whose category equals selectedCategory exactly are listed.
        planRows(viewModel.plans.filter { it.category == viewModel.selectedCategory }, viewModel, navController)
        item { PlansByCategorySpacer() }
    }
}

/**
 * The plan last opened: its description and days. Not started: "Start plan". Started: its start date, and each
 * day's check box while the plan is active. A day's reading opens in the reader.
 */
@Composable
fun readingplandesc(mainActivity: MainActivity, navController: NavHostController) {
    val viewModel = plansViewModel(mainActivity)
    // If no plan has been selected, the function returns and nothing is composed.
    val plan = viewModel.selectedPlan ?: return
    val progress by viewModel.progress.collectAsState(initial = null)
    // started is null both while progress is loading and when the plan has not been started. The
    // when below tests progress for null first to tell these cases apart.
    val started = progress?.find { it.plan_id == plan.plan_id }
    val context = LocalContext.current
    LazyColumn(Modifier.fillMaxSize().background(Color.White)) {
        item {
            Box(Modifier.fillMaxWidth().height(180.dp)) {
                Image(
                    rememberAsyncImagePainter(ImageRequest.Builder(context).data(plan.image)
                        .placeholder(R.drawable.placeholder_reading_plan).error(R.drawable.placeholder_reading_plan).build()),
                    null, Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds
                )
                // This box sits over the image's top-left corner and acts as the back button.
                Box(Modifier.padding(10.dp).clickable { navController.navigateBack() }.semantics { contentDescription = "Back" }) { ReadingPlanDescCard() }
                // The semi-transparent black strip sits under the white title, so the title stays
                // readable over any image.
                Row(Modifier.align(Alignment.BottomStart).fillMaxWidth().background(Color(0x88000000)).padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(plan.plan_name, Modifier.weight(1f), color = Color.White, fontSize = utils.size18.sp, fontWeight = FontWeight.Bold)
                    ReadingPlanDescInfoIcon()
                }
            }
        }
        item {
            Column(Modifier.padding(16.dp)) {
                Text(plan.description, fontSize = utils.size15.sp)
                Text(plan.days.size.toString() + " days · " + plan.category, color = Color.Gray, fontSize = utils.size14.sp)
                when {
                    // Nothing is shown until progress has loaded, so "Start plan" is not shown
                    // briefly for a plan that is already started.
                    progress == null -> {}
                    // start records progress for the plan. Once progress emits the new row, this
                    // branch gives way to the "Started" line.
                    started == null -> Button({ viewModel.start(plan) }, Modifier.padding(top = 12.dp), colors = ButtonDefaults.buttonColors(themeColor(context))) {
                        Text("Start plan", color = Color.White)
                    }
                    started.status == "completed" -> Text("Completed · started " + started.start_date, Modifier.padding(top = 12.dp), fontWeight = FontWeight.Bold)
                    else -> Text("Started " + started.start_date, Modifier.padding(top = 12.dp), fontWeight = FontWeight.Bold)
                }
            }
        }
        items(plan.days) { day ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Day " + day.day, Modifier.weight(0.3f), fontWeight = FontWeight.Bold)
                Text(day.bookname + " " + day.chap, Modifier.weight(0.7f).clickable {
                    // The reader opens through the home route with query arguments. Uri.encode
                    // keeps a book name with spaces or "&" from breaking the query, so "1 Samuel"
                    // becomes "1%20Samuel".
                    navController.navigate(
                        Screen.home.route + "?counter=" + day.counter + "&chap=" + day.chap + "&bookname=" + Uri.encode(day.bookname)
                    )
                }.padding(vertical = 14.dp), color = themeColor(context))
                // The safe call yields null for an unstarted plan, so check boxes appear only for
                // active plans. A completed plan shows none.
                if (started?.status == "active") Checkbox(
                    day.day in started.done_days.split(","),
                    { viewModel.toggleDay(started, day.day) },
                    Modifier.semantics { contentDescription = "Day " + day.day + " done" }
                )
            }
            Divider(Modifier.padding(horizontal = 16.dp))
        }
    }
}

/** Plans whose name holds the words typed; nothing is shown before something is typed. */
@Composable
fun readingplansearchScreen(mainActivity: MainActivity, navController: NavHostController) {
    val viewModel = plansViewModel(mainActivity)
    LaunchedEffect(Unit) { viewModel.loadPlans() }
    // The query is kept with plain remember, so it lasts only while this screen stays in
    // composition.
    var query by remember { mutableStateOf("") }
    PlansPage("Search plans", navController, { OverAllreadingPlansBackIcon() }) {
        item {
            TextField(query, { query = it }, Modifier.fillMaxWidth().padding(vertical = 12.dp), placeholder = { Text("Plan name") }, singleLine = true)
        }
        // Matching is recomputed whenever the query changes. The trimmed query is found as a
        // case-insensitive substring, so " psalm " matches "30 Days of Psalms". A blank query
        // gives no results and no "No plans found" line.
        val found = if (query.isBlank()) emptyList() else viewModel.plans.filter { it.plan_name.contains(query.trim(), ignoreCase = true) }
        if (query.isNotBlank() && found.isEmpty()) item { Text("No plans found", Modifier.padding(16.dp), color = Color.Gray) }
        planRows(found, viewModel, navController)
    }
}
