/*
 * Walks the Bible story screens opened from the menu: category and subcategory lists, opening a
 * story, marking it read, search, the saved-story library, and the empty state when the server is
 * stopped. A story's body is checked by a fragment of its text rather than in full.
 */
package com.velrovan.somaliholybible

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BibleStoryTest : DashboardTest() {
    private fun openStories(next: String = "Old Testament") {
        rule.onNodeWithContentDescription("Menu").performClick()
        tap("Bible stories", next)
    }

    /**
     * Matches substrings and content descriptions too, since story bodies are checked by a
     * fragment and some controls are found only by their description.
     */
    override fun waitFor(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(hasText(text, substring = true) or hasContentDescription(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun back(next: String) {
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor(next)
    }

    @Test
    fun categoriesAndSubCategoriesListTheirStoriesAndATapOpensOne() {
        openStories()
        waitFor("The creation")
        // One category shows at a time: The creation without David and Goliath at first, and the
        // reverse after Kings.
        rule.onNodeWithText("David and Goliath").assertDoesNotExist()
        tap("Kings", "David and Goliath")
        rule.onNodeWithText("The creation").assertDoesNotExist()
        tap("Jesus", "The good Samaritan")
        rule.onNodeWithText("Beginnings").assertDoesNotExist()
        tap("Jesus feeds five thousand", "Twelve baskets of leftovers were gathered.")
    }

    @Test
    fun aStoryMarkedAsReadIsTickedAndListedUnderItsCategory() {
        openStories()
        tap("Kings", "Solomon asks for wisdom")
        tap("Solomon asks for wisdom", "Mark as read")
        tap("Mark as read", "Marked as read")
        // Back from the story, the category shows a read count of 1, and the story is ticked with
        // a "Read" description.
        back("Read stories (1)")
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Read").fetchSemanticsNodes().isNotEmpty() }
        tap("Read stories (1)", "Solomon asks for wisdom")
        rule.onNodeWithText("Old Testament").assertDoesNotExist()
        tap("Solomon asks for wisdom", "He asked for wisdom")
        back("Read stories")
        back("Read stories (1)")
        // Another category has no read stories, and its empty read list says No data found.
        tap("Jesus", "Read stories (0)")
        tap("Read stories (0)", "No data found")
    }

    @Test
    fun searchFindsStoriesByTheirTextAndABlankQueryShowsNone() {
        openStories()
        tap("Search stories", "Search stories")
        val field = rule.onNode(hasSetTextAction())
        field.performTextInput("rainbow")
        waitFor("Noah and the ark")
        rule.onNodeWithText("The creation").assertDoesNotExist()
        // A query of only spaces lists no stories rather than all of them.
        field.performTextReplacement("  ")
        rule.waitForIdle()
        rule.onNodeWithText("Noah and the ark").assertDoesNotExist()
        field.performTextReplacement("no such story")
        waitFor("No stories found")
        field.performTextReplacement("samaritan")
        tap("The good Samaritan", "go and do the same.")
    }

    @Test
    fun aSavedStoryOpensFromTheStoryLibrary() {
        openStories("The creation")
        tap("The creation", "Save to library")
        tap("Save to library", "Saved to library")
        back("Story library")
        tap("Story library", "The creation")
        tap("The creation", "Saved to library")
        // Tapping the button again removes the story, leaving the library empty.
        tap("Saved to library", "Save to library")
        back("Story library")
        waitFor("No data found")
    }

    @Test
    fun withoutTheServerNoStoriesShow() {
        // The server is stopped before the menu is opened, so no stories load and the empty text
        // shows.
        server.stop()
        openStories("No data found")
    }
}
