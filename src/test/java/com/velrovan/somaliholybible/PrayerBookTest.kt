/*
 * Covers the prayer-book pages reached from the dashboard or its menu, using DashboardTest's rule,
 * nav, tap, waitFor and openFromMenu. The tests open a prayer from a dashboard card and share it
 * as plain text, and check that a praise category lists only its own entries. They add a church
 * law to favourites in the Room database and remove it again, open the reader from a mass reading,
 * and expand and collapse a FAQ entry. The mass reading's expected passage comes from
 * todaysMassReadings, so that test does not depend on the date.
 */
package com.velrovan.somaliholybible

import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.view.prayerbook.todaysMassReadings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrayerBookTest : DashboardTest() {
    @Test
    fun theDashboardCardOpensAPrayerThatIsSharedAsText() {
        val healing = "Lord Jesus, you healed the sick who came to you."
        tap("Miracle Prayers", "Prayer for healing")
        // The prayer's text is hidden until the prayer itself is opened.
        rule.onNodeWithText(healing, substring = true).assertDoesNotExist()
        tap("Prayer for healing", "Share")
        // substring is needed because the node holds the whole prayer, not just its first
        // sentence.
        rule.onNodeWithText(healing, substring = true).assertExists()
        rule.onNodeWithText("Share").performClick()
        val chooser = shadowOf(rule.activity).nextStartedActivity
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", sent.type)
        // The shared text is the title, a blank line, then the prayer body.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Prayer for healing\n\n$healing"))
    }

    @Test
    fun aPraiseCategoryListsItsOwnPraises() {
        openFromMenu("Praises", "Evening praise")
        tap("Evening praise", "Thank you, Lord, for keeping me through this day.")
        // A praise from another category must not appear in this list.
        rule.onNodeWithText("Thank you, Lord, for the gift of a new day.").assertDoesNotExist()
    }

    @Test
    fun aFavouriteLawIsKeptAndListedInTheFavourites() {
        val law = "Confess your sins at least once a year."
        openFromMenu("Church laws", "Favourite laws")
        // The favourites list starts empty.
        tap("Favourite laws", "No data found")
        rule.onNodeWithContentDescription("Back").performClick()
        tap("Precepts of the Church", law)
        // Index 1 targets the second law's heart, which the database check below expects to be the
        // confession law.
        rule.onAllNodesWithContentDescription("Add to favourites")[1].performClick()
        // Exactly one "Remove" icon confirms that only one law was marked.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Remove from favourites").fetchSemanticsNodes().size == 1 }
        assertEquals(listOf(law), runBlocking { AppDatabase.getDatabase(rule.activity).favouriteLawDao().all().first() }.map { it.law })
        rule.onNodeWithContentDescription("Back").performClick()
        tap("Favourite laws", law)
        rule.onNodeWithContentDescription("Remove from favourites").performClick()
        // Removing the law from the favourites screen empties the list again.
        waitFor("No data found")
    }

    @Test
    fun aMassReadingOpensTheReaderAtItsPassage() {
        // single() fails unless today's readings include exactly one Gospel.
        val gospel = todaysMassReadings(rule.activity).single { it.title == "Gospel" }
        openFromMenu("Mass reading", gospel.reference)
        rule.onNodeWithText(gospel.reference).performScrollTo().performClick()
        rule.waitUntil(10_000) { nav.currentDestination?.route?.startsWith("home") == true }
        val args = nav.currentBackStackEntry!!.arguments!!
        // Book, chapter and verse are compared as strings because navigation arguments are stored
        // as strings.
        assertEquals(listOf(gospel.book, gospel.chapter, gospel.verse).map { "$it" }, listOf("counter", "chap", "versecount").map { args.getString(it) })
    }

    @Test
    fun aQuestionExpandsToItsAnswerAndFoldsAgain() {
        val question = "What is the shortest verse in the Bible?"
        val answer = "In most English Bibles it is John 11:35: \"Jesus wept.\" (KJV)"
        openFromMenu("Bible FAQ", question)
        rule.onNodeWithText(answer).assertDoesNotExist()
        tap(question, answer)
        rule.onNodeWithText(question).performClick()
        // Tapping the question a second time folds the answer away.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(answer).fetchSemanticsNodes().isEmpty() }
    }
}
