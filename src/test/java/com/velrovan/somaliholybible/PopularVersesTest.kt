/*
 * Exercises the Popular verses pages from the menu on top of DashboardTest. The tests open the
 * Creation category, page through it with Load more, open the reader at a chosen verse, save a
 * verse into the Room database, and share or save a rendered verse image. The share test decodes
 * the file the FileProvider URI points to in the cache. The save tests decode the newest file in
 * the public DCIM folder and check that its pixels vary or contain yellow. Native graphics mode is
 * what gives these images real drawn pixels.
 */
package com.velrovan.somaliholybible

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PopularVersesTest : DashboardTest() {
    /**
     * The first verse of the category, shown on its first page.
     */
    private val genesis11 = "In the beginning God created the heaven and the earth."

    /**
     * When a label such as Save or Read repeats on every verse card, this clicks the first match.
     * It does not wait, so callers follow it with waitFor.
     */
    private fun tap(text: String) = rule.onAllNodesWithText(text).onFirst().performScrollTo().performClick()

    /** Menu → Popular verses → a category, its verses a page at a time. */
    private fun openCreation() {
        rule.onNodeWithContentDescription("Menu").performClick(); waitFor("Popular verses")
        tap("Popular verses"); waitFor("Creation")
        tap("Creation"); waitFor(genesis11)
    }

    @Test
    fun aCategoryListsItsVersesPageByPageAndReadOpensTheReaderAtTheVerse() {
        openCreation()
        // This verse is absent before paging, which shows the first page is limited.
        rule.onNodeWithText("All things were made by him; and without him was not any thing made that was made.").assertDoesNotExist()
        tap("Load more")
        waitFor("All things were made by him; and without him was not any thing made that was made.")
        tap("Load more")
        // After the last page has loaded, the Load more button disappears.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Load more").fetchSemanticsNodes().isEmpty() }
        // Index 1 is the second Read button, which the wait and arguments below expect to be
        // Genesis 1:27.
        rule.onAllNodesWithText("Read")[1].performScrollTo().performClick()
        // Reader routes are recognised by their "home" prefix.
        rule.waitUntil(10_000) { nav.currentDestination?.route?.startsWith("home") == true }
        waitFor("So God created man in his own image, in the image of God created he him; male and female created he them.")
        val args = nav.currentBackStackEntry!!.arguments!!
        // The reader receives book 0, chapter 1 and verse 27 as string arguments.
        assertEquals(listOf("0", "1", "27"), listOf("counter", "chap", "versecount").map { args.getString(it) })
    }

    @Test
    fun saveKeepsTheVerseInTheLibrary() {
        openCreation()
        tap("Save")
        // first() returns the table's current contents. The query is polled because the save runs
        // asynchronously.
        rule.waitUntil(10_000) { runBlocking { AppDatabase.getDatabase(rule.activity).savedVerseDao().all().first() }.isNotEmpty() }
        val saved = runBlocking { AppDatabase.getDatabase(rule.activity).savedVerseDao().all().first() }.single()
        // The saved row holds book 0, chapter 1, verse 1 and the verse text.
        assertEquals(listOf(0, 1, 1, genesis11), listOf(saved.book_num, saved.chapter_num, saved.verse_num, saved.text))
        // Opens the library on tab index 3, where the saved verse is expected to be listed.
        rule.runOnUiThread { nav.navigate("mylib?TabIndex=3") }
        waitFor(genesis11)
    }

    /** Share → Share as image opens the verse image; "Save image" writes it to the gallery folder; the newest file, decoded. */
    private fun savedImage(edit: () -> Unit = {}): Bitmap {
        openCreation()
        tap("Share"); waitFor("Share as image")
        tap("Share as image"); waitFor("Save image")
        // The hook runs after the image screen opens and before saving. By default it changes
        // nothing.
        edit()
        tap("Save image")
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "SomaliHolyBible/Image")
        rule.waitUntil(10_000) { folder.listFiles().orEmpty().isNotEmpty() }
        // The newest file is chosen, so images saved earlier into the same folder are ignored. The
        // !! holds because the wait above saw files.
        val bytes = folder.listFiles()!!.maxBy { it.lastModified() }.readBytes()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    @Test
    fun shareImageHandsTheShownImageToTheShareSheet() {
        openCreation()
        tap("Share"); waitFor("Share as image")
        tap("Share as image"); waitFor("Share image")
        tap("Share image")
        // The shadow records started activities, and the first one here is the chooser.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/jpeg", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The app's FileProvider serves the file that the image quotes share too.
        assertEquals(listOf("content", rule.activity.packageName + ".fileprovider"), listOf(uri.scheme, uri.authority))
        // Reads the file from the cache's "shared" folder under the URI's last path segment.
        val bytes = File(rule.activity.cacheDir, "shared/" + uri.lastPathSegment).readBytes()
        val shared = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(720, shared.width)
        // More than one distinct colour shows that something was drawn, not a blank image.
        assertTrue(pixels(shared).distinct().size > 1)
    }

    /**
     * getPixels copies the image row by row into one ARGB array with stride equal to the width, so
     * a 720-wide image fills 720 ints per row.
     */
    private fun pixels(image: Bitmap) = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }

    @Test
    fun theVerseImageIsSavedAsAFileWhosePixelsAreNotAllOneColour() {
        assertTrue(pixels(savedImage()).distinct().size > 1)
    }

    @Test
    fun theEditorsChangeShowsInTheSavedImage() {
        // A pixel counts as yellow when red and green exceed 200 and blue is under 90. For
        // example, (255, 235, 59) passes.
        val yellow = { p: Int -> android.graphics.Color.red(p) > 200 && android.graphics.Color.green(p) > 200 && android.graphics.Color.blue(p) < 90 }
        val image = savedImage { tap("Edit image"); waitFor("Yellow"); tap("Yellow") }
        // More than 100 yellow pixels show the colour picked in the editor reached the saved file.
        assertTrue(pixels(image).count(yellow) > 100)
    }
}
