package com.velrovan.somaliholybible

import android.content.Context
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Utils.Development
import com.velrovan.somaliholybible.navigation.SetUpNavigation
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BooksProductsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private lateinit var nav: NavHostController
    private lateinit var server: StubServer

    @Before
    fun start() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        server = StubServer().start()
        Development.baseUrl = server.url
        rule.activity.getSharedPreferences("somaliholybible", Context.MODE_PRIVATE).edit()
            .putBoolean("onboardingSeen", true).commit()
        rule.runOnUiThread { rule.activity.setContent { nav = rememberNavController(); SetUpNavigation(nav, rule.activity) } }
        waitFor("New Testament")
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(hasText(text) or hasContentDescription(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(text: String, next: String) {
        rule.onAllNodes(hasText(text) or hasContentDescription(text)).onFirst().performScrollTo().performClick()
        waitFor(next)
    }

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
        repeat(2) { rule.onNodeWithContentDescription("Back").performClick(); rule.waitForIdle() }
        tap("The Pilgrim's Progress", "A Christian's journey from the City of Destruction to the Celestial City.")
        val kept = File(rule.activity.cacheDir, "book_1.pdf")
        tap("Read", "No data found")
        assertArrayEquals(File("../stubs/server/data/books/pilgrims_progress.pdf").readBytes(), kept.readBytes())
    }

    @Test
    fun theLibraryShowsNoDataWhenTheServerCannotGiveIt() {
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
        tap("Next image", "3 / 3")
        tap("Previous image", "2 / 3")
    }

    @Test
    fun aFavouriteProductIsFoundInFavourites() {
        openLeatherBible()
        tap("Add to favourites", "Remove from favourites")
        repeat(2) { rule.onNodeWithContentDescription("Back").performClick(); rule.waitForIdle() }
        tap("Favourite products", "Leather Bible")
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
        val sent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals("https://shop.example.com/leather-bible", sent.dataString)
    }
}
