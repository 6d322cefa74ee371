/*
 * Exercises the Bible reader through its routes on top of the dashboard. It covers opening at a
 * route's position, picking another book and chapter, crossing a book's end, marking a chapter
 * read, reopening at the stored position, listening, and keeping the font size. The route's
 * counter is the book index from zero, as verse_viewModel numbers books, so 0 is Genesis, 38
 * Malachi and 42 John, and chap is the chapter.
 */
package com.velrovan.somaliholybible

import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class BibleReaderTest : DashboardTest() {

    private fun open(route: String) {
        rule.runOnUiThread { nav.navigate(route) }
    }

    @Test
    fun opensAtTheRoutePositionThenAnotherBookAndChapterArePicked() {
        open("home?counter=42&chap=1&versecount=51")
        waitFor("And he saith unto him, Verily, verily, I say unto you, Hereafter ye shall see heaven open, and the angels of God ascending and descending upon the Son of man.")
        // Tapping the book name opens the picker on the New Testament tab, where Matthew is listed
        // and Genesis is not.
        rule.onNodeWithText("John").performClick()
        waitFor("Matthew")
        rule.onNodeWithText("Genesis").assertDoesNotExist()
        rule.onNodeWithText("Old Testament").performClick()
        waitFor("Genesis")
        // The Old Testament tab ends at Malachi.
        rule.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Chapters ", substring = true))).performScrollToNode(hasText("Malachi"))
        rule.onNodeWithText("Matthew").assertDoesNotExist()
        rule.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Chapters ", substring = true))).performScrollToNode(hasText("Genesis"))
        rule.onNodeWithText("Genesis").performClick()
        waitFor("50")
        // Several nodes can read "2", so the last match is clicked, and it opens Genesis 2.
        rule.onAllNodesWithText("2").onLast().performClick()
        waitFor("Thus the heavens and the earth were finished, and all the host of them.")
        rule.onNodeWithText("Genesis").assertExists()
    }

    @Test
    fun nextAndPreviousCrossTheEndOfABook() {
        open("home?counter=38&chap=4")
        waitFor("Remember ye the law of Moses my servant, which I commanded unto him in Horeb for all Israel, with the statutes and judgments.")
        // Chapter 4 is Malachi's last, so Next moves to the first chapter of the following book.
        // Previous goes back to Malachi's last chapter, and a second Previous reaches chapter 3,
        // which has no text here.
        rule.onNodeWithText("Next").performClick()
        waitFor("The book of the generation of Jesus Christ, the son of David, the son of Abraham.")
        rule.onNodeWithText("Matthew").assertExists()
        rule.onNodeWithText("Previous").performClick()
        waitFor("Malachi")
        waitFor("For, behold, the day cometh, that shall burn as an oven; and all the proud, yea, and all that do wickedly, shall be stubble: and the day that cometh shall burn them up, saith the LORD of hosts, that it shall leave them neither root nor branch.")
        rule.onNodeWithText("Previous").performClick()
        waitFor("This chapter is not in the sample text.")
        rule.onNodeWithText("This chapter is not in the sample text.").assertExists()
    }

    @Test
    fun markingAChapterReadRaisesTheBooksProgress() {
        open("home?counter=0&chap=1")
        waitFor("In the beginning God created the heaven and the earth.")
        rule.onNodeWithText("Mark as read").performClick()
        waitFor("Read ✓")
        rule.onNodeWithText("Genesis").performClick()
        // One of Genesis's 50 chapters read gives 2%.
        waitFor("2%")
    }

    @Test
    fun withoutArgumentsTheReaderOpensAtTheStoredPosition() {
        // With no route arguments the reader opens the stored position, which is book 0, chapter 1
        // when nothing is stored yet. Opening John 1 stores book 42, chapter 1, which the next
        // plain open shows.
        rule.onNodeWithText("New Testament").performClick()
        waitFor("In the beginning God created the heaven and the earth.")
        open("home?counter=42&chap=1")
        waitFor("In the beginning was the Word, and the Word was with God, and the Word was God.")
        rule.runOnUiThread { nav.popBackStack(); nav.popBackStack() }
        waitFor("Miracle Prayers")
        rule.waitForIdle()
        rule.onNodeWithText("New Testament").performClick()
        waitFor("In the beginning was the Word, and the Word was with God, and the Word was God.")
    }

    @Test
    fun listeningReadsTheChapterAndFollowsTheVerseRead() {
        open("home?counter=0&chap=1")
        waitFor("In the beginning God created the heaven and the earth.")
        rule.onNodeWithContentDescription("Listen").performClick()
        rule.waitForIdle()
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The test itself reports a successful init to the shadow engine; the texts are checked
        // after it.
        rule.runOnUiThread { speech.onInitListener.onInit(TextToSpeech.SUCCESS) }
        // Genesis 1 is queued as 31 texts, one per verse, starting with the first verse.
        assertEquals(31, speech.spokenTextList.size)
        assertEquals("In the beginning God created the heaven and the earth.", speech.spokenTextList.first())
        // The engine reads each verse at once here: the list follows them to the last, and the button comes back.
        waitFor("And God saw every thing that he had made, and, behold, it was very good. And the evening and the morning were the sixth day.")
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Listen").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun fontSizeOf(text: String): TextUnit {
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list with the node's layout, whose input style holds the
        // font size used.
        rule.onNodeWithText(text).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        return layouts.first().layoutInput.style.fontSize
    }

    @Test
    fun theChosenFontSizeShowsTheVersesAndStays() {
        val verse = "In the beginning God created the heaven and the earth."
        rule.onNodeWithText("New Testament").performClick()
        waitFor(verse)
        assertEquals(18.sp, fontSizeOf(verse))
        rule.onNodeWithText("A+").performClick()
        rule.onNodeWithText("A+").performClick()
        rule.waitForIdle()
        // Two A+ taps raise the default 18 sp to 22 sp, 2 sp each.
        assertEquals(22.sp, fontSizeOf(verse))
        rule.runOnUiThread { nav.popBackStack() }
        waitFor("Miracle Prayers")
        rule.waitForIdle()
        rule.onNodeWithText("New Testament").performClick()
        waitFor(verse)
        // The chosen size is still applied after leaving and reopening the reader.
        assertEquals(22.sp, fontSizeOf(verse))
    }
}
