/*
 * Drives the Books and Bible products screens through the UI, on top of DashboardTest's fresh
 * database, StubServer backend and dashboard start. Each step taps a node and then waits for text
 * that proves the next screen arrived, so a stalled screen fails the test by timeout. The tests
 * page through a book, check the no-data state with the server stopped, move through product
 * images, favour a product and follow Buy Now.
 */
package com.velrovan.somaliholybible

import android.content.Intent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BooksProductsTest : DashboardTest() {
    /**
     * Matches content descriptions as well as text, unlike the base tap, because icon buttons such
     * as "Next page" have only a description; onFirst picks one node when several match.
     */
    override fun tap(text: String, next: String) {
        waitFor(text)
        rule.onAllNodes(hasText(text) or hasContentDescription(text)).onFirst().performScrollTo().performClick()
        waitFor(next)
    }

    /**
     * The products list is known to have loaded when "Wooden cross" shows, and the details when
     * "Buy Now" does.
     */
    private fun openLeatherBible() {
        rule.onNodeWithContentDescription("Menu").performClick()
        tap("Bible products", "Wooden cross")
        tap("Leather Bible", "Buy Now")
    }

    /** Under Robolectric, Android's PdfRenderer has no native part: a PDF book is checked by the file the reader keeps. */
    @Test
    fun theLibraryListsBooksAndABookOpensToRead() {
        rule.onNodeWithContentDescription("Menu").performClick()
        tap("Books", "Pictures of the Holy Land")
        tap("Pictures of the Holy Land", "Scenes of the land of the Bible.")
        tap("Read", "Page 1 of 3")
        tap("Next page", "Page 2 of 3")
        // Two Back presses leave the reader and the first book's details for the book list;
        // waitForIdle lets each pop finish first.
        repeat(2) { rule.onNodeWithContentDescription("Back").performClick(); rule.waitForIdle() }
        tap("The Pilgrim's Progress", "A Christian's journey from the City of Destruction to the Celestial City.")
        // The reader keeps the downloaded PDF at this path; its bytes are read only after Read has
        // been tapped.
        val kept = File(rule.activity.cacheDir, "book_1.pdf")
        // The reader shows "No data found" here, so the check falls to the kept file matching the
        // served PDF byte for byte.
        tap("Read", "No data found")
        assertArrayEquals(File("../stubs/server/data/books/pilgrims_progress.pdf").readBytes(), kept.readBytes())
    }

    @Test
    fun theLibraryShowsNoDataWhenTheServerCannotGiveIt() {
        // With the server stopped, the Books request fails and must end in "No data found".
        server.stop()
        rule.onNodeWithContentDescription("Menu").performClick()
        tap("Books", "No data found")
    }

    @Test
    fun aProductsImagesPageWithTheArrows() {
        openLeatherBible()
        waitFor("1 / 3")
        tap("Next image", "2 / 3")
        tap("Next image", "3 / 3")
        // A third Next at the last image stays at "3 / 3": the pager does not wrap round to the
        // first.
        tap("Next image", "3 / 3")
        tap("Previous image", "2 / 3")
    }

    @Test
    fun aFavouriteProductIsFoundInFavourites() {
        openLeatherBible()
        tap("Add to favourites", "Remove from favourites")
        repeat(2) { rule.onNodeWithContentDescription("Back").performClick(); rule.waitForIdle() }
        tap("Favourite products", "Leather Bible")
        // Only the favoured product is listed.
        rule.onNodeWithText("Wooden cross").assertDoesNotExist()
        tap("Leather Bible", "Favourite product")
        tap("Remove from favourites", "Add to favourites")
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor("No data found")
    }

    @Test
    fun buyNowOpensTheProductsShopLink() {
        openLeatherBible()
        rule.onNodeWithText("Buy Now").performScrollTo().performClick()
        // Robolectric records the started activity instead of launching it, so the ACTION_VIEW
        // intent can be checked.
        val sent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals("https://shop.example.com/leather-bible", sent.dataString)
    }
}
