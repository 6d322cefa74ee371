/*
 * Checks the reader's verse tools (highlight, bookmark, note, copy, share, compare, comments)
 * along with verse search, the daily verse and My library. Most tests navigate to a route on `nav`
 * and then react to the texts that appear. Clicking a verse selects it and brings up the tool bar,
 * whose "Bookmark" label shows it is open. Clicking the verse again or using a tool closes the
 * bar, so each action starts from a fresh selection. Some checks look past the screen: the
 * clipboard, the started share intent, the Room database read through a new instance, and what
 * `server` recorded as posted.
 */
package com.velrovan.somaliholybible

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerseToolsTest : DashboardTest() {
    /**
     * Genesis 1:1, matched exactly both as shown and as copied or shared.
     */
    private val genesis1v1 = "In the beginning God created the heaven and the earth."

    /**
     * No `waitForIdle` here; callers wait for a text of the new screen instead.
     */
    private fun open(route: String) = rule.runOnUiThread { nav.navigate(route) }

    private fun selectGenesis1v1() {
        rule.onNodeWithText(genesis1v1).performClick()
        // Waiting for "Bookmark" makes sure the tool bar is up before the next click.
        waitFor("Bookmark")
    }

    @Test
    fun selectedVersesAreHighlightedBookmarkedNotedCopiedAndShared() {
        open("home?counter=0&chap=1")
        waitFor(genesis1v1)
        selectGenesis1v1()
        // Clicking a selected verse again clears the selection, and the tool bar goes away.
        rule.onNodeWithText(genesis1v1).performClick()
        waitGone("Bookmark")

        selectGenesis1v1()
        // A second verse joins the selection, so Copy acts on verses 1 and 3.
        rule.onNodeWithText("And God said, Let there be light: and there was light.").performClick()
        rule.onNodeWithText("Copy").performClick()
        val clip = (rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        // Verses 1 and 3 give the header "Genesis 1:1,3" followed by one numbered line per verse,
        // joined by newlines.
        assertEquals("Genesis 1:1,3\n1 $genesis1v1\n3 And God said, Let there be light: and there was light.", clip.toString())
        waitGone("Copy")

        selectGenesis1v1()
        rule.onNodeWithText("Share").performClick()
        // Share starts a chooser; the text sits in the intent it wraps under `EXTRA_INTENT`.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Genesis 1:1\n1 $genesis1v1", send.getStringExtra(Intent.EXTRA_TEXT))

        // Highlight, bookmark and note each need their own selection, because each one ends it.
        selectGenesis1v1()
        rule.onNodeWithContentDescription("Yellow").performClick()
        selectGenesis1v1()
        rule.onNodeWithText("Bookmark").performClick()
        selectGenesis1v1()
        rule.onNodeWithText("Note").performClick()
        rule.onNodeWithText("Write a note").performTextInput("Creation")
        rule.onNodeWithText("Save").performClick()
        waitGone("Write a note")

        // My library holds each; a deleted bookmark leaves it; a row opens its verse in the reader.
        open("mylib")
        waitFor("Genesis 1:1")
        // Deleting the only bookmark row empties the tab.
        rule.onNodeWithContentDescription("Delete").performClick()
        waitFor("Nothing saved yet")
        // The note's row opens the reader at Genesis 1, where verse 3 shows.
        rule.onNodeWithText("Notes").performClick()
        waitFor("Creation")
        rule.onNodeWithText("Genesis 1:1").performClick()
        waitFor("And God said, Let there be light: and there was light.")

        // `TabIndex` picks the tab through the route; Genesis 1:1 is listed there too.
        open("mylib?TabIndex=2")
        waitFor("Genesis 1:1")
        // A highlight survives a restart: a new database instance reads it back.
        AppDatabase.INSTANCE = null
        val colors = runBlocking { AppDatabase.getDatabase(rule.activity).verseToolsDao().colors().first() }
        // Exactly one highlight: Genesis 1:1 with the colour value stored for the Yellow swatch.
        assertEquals(listOf("Genesis 1:1 #FFF59D"), colors.map { "${it.title} ${it.chapter_num}:${it.verse_num} ${it.color}" })
    }

    @Test
    fun searchFindsTheVersesContainingTheQueryAndOpensOne() {
        open("search")
        waitFor("Search words")
        // Searching with the field empty shows the no-result message.
        rule.onNodeWithText("Search").performClick()
        waitFor("No verses found")
        // The upper-case query still finds three verses containing lower-case "beginning", so
        // matching ignores case.
        rule.onNodeWithText("Search words").performTextInput("BEGINNING")
        rule.onNodeWithText("Search").performClick()
        waitFor("3 verses found")
        // The reference text as rendered ends in two spaces.
        assertTrue(rule.onAllNodesWithText("John 1:2  ").fetchSemanticsNodes().isNotEmpty())
        rule.onNodeWithText("The same was in the beginning with God.").performClick()
        // "Next" shows that the verse opened in the reader rather than staying in the results
        // list.
        waitFor("John")
        rule.onNodeWithText("Next").assertExists()
    }

    @Test
    fun compareShowsTheSelectedVerseInEachVersion() {
        open("home?counter=0&chap=1")
        waitFor(genesis1v1)
        selectGenesis1v1()
        // `performScrollTo` brings Compare into view before it is clicked.
        rule.onNodeWithText("Compare").performScrollTo().performClick()
        waitFor("KJV")
        rule.onNodeWithText("Genesis 1:1").assertExists()
        rule.onNodeWithText(genesis1v1).assertExists()
    }

    @Test
    fun dailyVerseShowsTheDaysVerseAndOpensItAndKeepsTheAppsPromoImages() {
        waitForSettings()
        open("daily_verse")
        waitFor("Read")
        val promos = AppDatabase.getDatabase(rule.activity).popupImageDao()
        // Waits until the promo images not yet loaded are exactly the one image under
        // `server.url`.
        rule.waitUntil(10_000) { runBlocking { promos.byLoaded(false) }.map { it.image } == listOf(server.url + "images/dove.png") }
        rule.onNodeWithText("Read").performClick()
        waitFor("Next")
    }

    @Test
    fun aCommentOnAVerseIsKeptByTheServerEditedAndDeletedAndAnEmptyOneIsRefused() {
        open("home?counter=0&chap=1")
        waitFor(genesis1v1)
        selectGenesis1v1()
        rule.onNodeWithText("Comments").performScrollTo().performClick()
        waitFor("No comments yet")
        rule.onNodeWithText("Post").performClick()
        rule.waitForIdle()
        // Posting with an empty box sends nothing to `server`.
        assertTrue(server.posted("versecomments").isEmpty())
        rule.onNodeWithText("Write a comment").performTextInput("God made it all")
        rule.onNodeWithText("Post").performClick()
        // The comment menu appears only once the posted comment is listed.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Comment menu").fetchSemanticsNodes().isNotEmpty() }
        // Genesis 1:1 is posted as book 0, chapter 1, verse 1, so books count from 0 while
        // chapters and verses count from 1.
        assertEquals("0 1 1", server.posted("versecomments").single().let { "${it["booknum"].asString} ${it["chapternum"].asString} ${it["versenum"].asString}" })
        rule.onNodeWithContentDescription("Comment menu").performClick()
        rule.onNodeWithText("Edit").performClick()
        // The edit box is the only node with a set-text action at this point, as `onNode`
        // requires.
        rule.onNode(hasSetTextAction()).performTextReplacement("God made all things")
        rule.onNodeWithText("Update").performClick()
        waitFor("God made all things")
        waitGone("God made it all")
        rule.onNodeWithContentDescription("Comment menu").performClick()
        rule.onNodeWithText("Delete").performClick()
        waitFor("No comments yet")
    }
}
