package com.velrovan.somaliholybible.view.bible_story

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.Entity.ApiEntity.biblestory.storyCategory
import com.velrovan.somaliholybible.Entity.ApiEntity.biblestory.storyData
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.bibleStoryMark
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.BannerAdStaus
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.ads_Controller
import com.velrovan.somaliholybible.view.commonComponent.FullScreenNodataFound
import com.velrovan.somaliholybible.view.utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The story categories in a row, the chosen one's sub-categories (if it has them) and its stories. */
@Composable
fun BibleStoryHomeScreen(navController: NavHostController, mainActivity: MainActivity) {
    val categories by produceState<List<storyCategory>?>(null) {
        value = try { RetrofitClient.api.biblestoryCategories() } catch (e: Exception) { emptyList() }
    }
    var selected by rememberSaveable { mutableIntStateOf(0) }
    var subSelected by rememberSaveable { mutableIntStateOf(0) }
    val read by storyMarks(mainActivity, "read")
    SettingsPage("Bible stories", navController) {
        Row {
            OutlinedButton({ navController.navigate(Screen.bibleStorySearch.route) }) { Text("Search stories") }
            OutlinedButton({ navController.navigate(Screen.biblestoryMylibrary.route) }, Modifier.padding(start = 8.dp)) { Text("Story library") }
        }
        val list = categories ?: return@SettingsPage CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
        val category = list.getOrNull(selected) ?: return@SettingsPage FullScreenNodataFound(Color.Transparent)
        ChipRow(list.map { it.category_name }, selected) { selected = it; subSelected = 0 }
        val hasSub = category.is_sub_category_avalilable == "1"
        if (hasSub) ChipRow(category.subcategories.orEmpty(), subSelected) { subSelected = it }
        Text("Read stories (" + read.count { it.qid == category.qid } + ")",
            Modifier.clickable { navController.navigate(Screen.markasreadList.route + "/" + category.qid) }.padding(vertical = 8.dp))
        StoryList(category.qid, category.question_version) { stories ->
            stories.filter { !hasSub || it.subcatindex == subSelected.toString() }.forEachIndexed { index, story ->
                StoryRow(story.title, read.any { it.id == story.id }) {
                    navController.navigate(Screen.bibleStoryDetail.route + "/" + category.qid + "/" + index + "/" +
                        category.is_sub_category_avalilable + "/" + subSelected + "/" + category.question_version)
                }
            }
        }
    }
}

/** The story at [index] of category [qid] (of its sub-category [subcatindex] when it has them). */
@Composable
fun DetailScreen(
    mainActivity: MainActivity, navController: NavHostController, qid: String, index: String,
    is_sub_category_avalilable: String, subcatindex: String, question_version: String
) {
    StoryLoader(mainActivity, navController, qid, question_version) { stories ->
        stories.filter { is_sub_category_avalilable != "1" || it.subcatindex == subcatindex }.getOrNull(index.toIntOrNull() ?: -1)
    }
}

/** A story found by search (or kept in a list): the one at [index] of all the stories of category [qid]. */
@Composable
fun SearchPage(mainActivity: MainActivity, navController: NavHostController, qid: String, index: String) {
    StoryLoader(mainActivity, navController, qid, null) { it.getOrNull(index.toIntOrNull() ?: -1) }
}

/** The stories of category [index] that the user marked as read; a tap opens one. */
@Composable
fun MarkasreadList(mainActivity: MainActivity, navController: NavHostController, index: String) {
    MarkList(mainActivity, navController, "Read stories", "read") { it.qid == index }
}

/** The stories the user saved to the story library; a tap opens one. */
@Composable
fun biblestory_mylibrary(mainActivity: MainActivity, navController: NavHostController) {
    MarkList(mainActivity, navController, "Story library", "saved") { true }
}

/** Searches the titles and texts of all stories; a blank query shows nothing. */
@Composable
fun BibleStorySearchScreen(mainActivity: MainActivity, navController: NavHostController) {
    var query by rememberSaveable { mutableStateOf("") }
    SettingsPage("Search stories", navController) {
        OutlinedTextField(query, { query = it }, Modifier.fillMaxWidth(), label = { Text("Search stories") }, singleLine = true)
        if (query.isBlank()) return@SettingsPage
        StoryList(null, null) { stories ->
            val found = stories.filter { it.title.contains(query.trim(), true) || it.story.contains(query.trim(), true) }
            if (found.isEmpty()) Text("No stories found", Modifier.padding(vertical = 14.dp), color = Color.Gray)
            found.forEach { story ->
                StoryRow(story.title, false) {
                    val position = stories.filter { it.qid == story.qid }.indexOf(story)
                    navController.navigate(Screen.searchPage.route + "/" + story.qid + "/" + position)
                }
            }
        }
    }
}

@Composable
private fun storyMarks(mainActivity: MainActivity, kind: String) =
    remember(kind) { AppDatabase.getDatabase(mainActivity).bibleStoryMarkDao().all(kind) }.collectAsState(initial = emptyList())

/** Loads the stories of [qid] (all with null), then a spinner, "No data found", or [content]. */
@Composable
private fun ColumnScope.StoryList(qid: String?, version: String?, content: @Composable ColumnScope.(List<storyData>) -> Unit) {
    val stories by produceState<List<storyData>?>(null, qid, version) {
        value = try { RetrofitClient.api.biblestories(qid, version) } catch (e: Exception) { emptyList() }
    }
    val list = stories
    when {
        list == null -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
        list.isEmpty() -> FullScreenNodataFound(Color.Transparent)
        else -> content(list)
    }
}

/** Loads category [qid]'s stories and shows the one [pick] chooses: its text, and buttons to mark it read and save it. */
@Composable
private fun StoryLoader(
    mainActivity: MainActivity, navController: NavHostController, qid: String, version: String?, pick: (List<storyData>) -> storyData?
) {
    val dao = remember { AppDatabase.getDatabase(mainActivity).bibleStoryMarkDao() }
    val read by storyMarks(mainActivity, "read")
    val saved by storyMarks(mainActivity, "saved")
    val scope = rememberCoroutineScope()
    SettingsPage("Bible story", navController) {
        StoryList(qid, version) { stories ->
            val story = pick(stories) ?: return@StoryList FullScreenNodataFound(Color.Transparent)
            val position = stories.indexOf(story)
            Text(story.title, fontSize = utils.size18.sp, fontWeight = FontWeight.Bold)
            Text(story.story, Modifier.padding(vertical = 12.dp), fontSize = utils.size15.sp)
            Row {
                for ((kind, labels) in listOf("read" to ("Mark as read" to "Marked as read"), "saved" to ("Save to library" to "Saved to library"))) {
                    val done = (if (kind == "read") read else saved).any { it.id == story.id }
                    OutlinedButton({
                        scope.launch(Dispatchers.IO) {
                            if (done) dao.delete(story.id, kind) else dao.insert(bibleStoryMark(story.id, kind, story.qid, position, story.title))
                        }
                    }, Modifier.padding(end = 8.dp)) { Text(if (done) labels.second else labels.first) }
                }
            }
            ads_Controller().Story_banner_view(mainActivity, BannerAdStaus.MutipleBanner, Modifier)
        }
    }
}

@Composable
private fun MarkList(mainActivity: MainActivity, navController: NavHostController, title: String, kind: String, keep: (bibleStoryMark) -> Boolean) {
    val marks by storyMarks(mainActivity, kind)
    SettingsPage(title, navController) {
        val list = marks.filter(keep)
        if (list.isEmpty()) return@SettingsPage FullScreenNodataFound(Color.Transparent)
        list.forEach { mark ->
            StoryRow(mark.title, false) { navController.navigate(Screen.searchPage.route + "/" + mark.qid + "/" + mark.position) }
        }
    }
}

/** A row of names; a tap chooses one and brings it to the middle of the row. */
@Composable
private fun ChipRow(names: List<String>, selected: Int, onSelect: (Int) -> Unit) {
    val state = rememberLazyListState()
    val scope = rememberCoroutineScope()
    LazyRow(state = state) {
        itemsIndexed(names) { index, name ->
            OutlinedButton({ onSelect(index); animateScrollAndCentralizeItem(state, index, scope) }, Modifier.padding(end = 8.dp)) {
                Text(name, fontWeight = if (index == selected) FontWeight.Bold else FontWeight.Normal)
            }
        }
    }
}

@Composable
private fun StoryRow(title: String, read: Boolean, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f).padding(vertical = 14.dp), fontSize = utils.size15.sp)
        if (read) Icon(Icons.Filled.Check, "Read")
    }
    Divider()
}
