/*
 * Tests image quotes and favourite wallpapers with native graphics, so saved bitmaps can be
 * decoded and their pixels checked. Unlike DashboardTest, it starts the StubServer itself for each
 * test and reaches each screen by recreating the activity after marking onboarding as seen. The
 * pager's icon buttons carry an empty content description, so they are found by position: back and
 * info from the start, favourite, download and share from the end. Results are read from view
 * models, server posts, toasts, files and WallpaperManager, and FailingWallpaperManager makes
 * setting a wallpaper fail in one test.
 */
package com.velrovan.somaliholybible

import android.Manifest
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import com.velrovan.somaliholybible.view.wallpaper.wallpaperFilePath
import java.io.IOException
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWallpaperManager
import android.graphics.Color
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.wallpaper_favourite
import com.velrovan.somaliholybible.Utils.Development
import com.velrovan.somaliholybible.view.image.folderpath
import com.velrovan.somaliholybible.viewModel.Favouriteviewmodel
import com.velrovan.somaliholybible.viewModel.wallpaperfavourite_viewmodel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageQuotesWallpaperTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private lateinit var server: StubServer

    @Before
    fun start() {
        // FileProvider and the database singleton are reset, so this test gets its own data folder
        // and a new database.
        forgetFileProviderPaths()
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        server = StubServer().start()
        Development.baseUrl = server.url
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The app from its start: dashboard, "Menu", then [entry]. */
    private fun openFromMenu(entry: String) {
        rule.activity.getSharedPreferences("somaliholybible", Context.MODE_PRIVATE).edit()
            .putBoolean("onboardingSeen", true).commit()
        // Recreating the activity makes it read the onboarding flag just written and start at the
        // dashboard.
        rule.activity.recreate()
        waitFor("New Testament")
        rule.onNodeWithContentDescription("Menu").performClick()
        waitFor(entry)
        rule.onNodeWithText(entry).performClick()
    }

    /** Opens the "Faith" category and its image [name] in the pager. */
    private fun openImage(name: String) {
        openFromMenu("Quotes")
        waitFor("Faith")
        rule.onNodeWithText("Faith").performClick()
        waitFor(name)
        rule.onNodeWithText(name).performClick()
        // Five such buttons mean back, info, favourite, download and share are all composed.
        rule.waitUntil(10_000) { actions().size >= 5 }
    }

    /** The pager's icon buttons (described ""): back, info, then favourite, download and share. */
    private fun actions() = rule.onAllNodes(hasContentDescription("") and hasClickAction()).fetchSemanticsNodes()
    /**
     * fromEnd 1 is share, 2 is download and 3 is favourite; with five buttons, tapAction(3) clicks
     * index 2.
     */
    private fun tapAction(fromEnd: Int) =
        rule.onAllNodes(hasContentDescription("") and hasClickAction())[actions().size - fromEnd].performClick()
    /**
     * Index 1 is info, the button after back.
     */
    private fun tapInfo() = rule.onAllNodes(hasContentDescription("") and hasClickAction())[1].performClick()

    /** Waits for [condition], running what the app's background work posts back to the main thread meanwhile. */
    private fun settle(condition: () -> Boolean) =
        rule.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * A getter: each read asks the provider, which returns the same activity-scoped instance.
     */
    private val favourites get() = ViewModelProvider(rule.activity)[Favouriteviewmodel::class.java]

    @Test
    fun anImageIsFavouritedFoundInFavouritesAndUnfavourited() {
        openImage("Dove")
        tapAction(3)
        waitFor("Added to favourites")
        assertTrue(favourites.checkfavimage("102"))
        // Favouring image 102 also posts a wallpaper_watch_count to the backend with that
        // image_id.
        rule.waitUntil(5_000) { server.posted("wallpaper_watch_count").any { it["image_id"].asString == "102" } }

        // The first empty-described button is the pager's back.
        rule.onAllNodes(hasContentDescription("") and hasClickAction())[0].performClick()
        waitFor("Dove")
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor("Hope")
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor("Favourite images")
        rule.onNodeWithText("Favourite images").performClick()
        // In the favourites list the image tiles are the clickable nodes with an empty
        // description.
        rule.waitUntil(10_000) { rule.onAllNodes(hasClickAction() and hasContentDescription("")).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasClickAction() and hasContentDescription(""))[0].performClick()
        rule.waitUntil(10_000) { actions().size >= 5 }
        tapAction(3)
        // The same button now removes the favourite, and the toast is awaited before the view
        // model is checked.
        rule.waitUntil(5_000) { ShadowToast.getTextOfLatestToast() == "Removed from favourites" }
        assertFalse(favourites.checkfavimage("102"))
    }

    @Test
    fun downloadWritesTheWatermarkedImageAndShareHandsItToTheShareSheet() {
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        openImage("Cross")
        // A file where the gallery folder should be: the save fails and says so.
        val file = folderpath("101", rule.activity)
        // mkdirs stops at the grandparent, then writeText turns the parent's path into a plain
        // file.
        file.parentFile!!.parentFile!!.mkdirs()
        file.parentFile!!.writeText("")
        tapAction(2)
        // settle idles the main looper, so the message that the background save posts back can
        // show.
        settle { rule.onAllNodesWithText("Something went wrong").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(rule.onAllNodesWithText("Saved in gallery").fetchSemanticsNodes().isEmpty())
        // The old error must be gone before the retry, so a later wait cannot match the earlier
        // message.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Something went wrong").fetchSemanticsNodes().isEmpty() }
        // Removing the blocking file lets the second download create the folder and save the
        // image.
        file.parentFile!!.delete()
        tapAction(2)
        settle { file.exists() }
        waitFor("Saved in gallery")
        val saved = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val source = java.io.File("../stubs/server/data/images/cross.png").readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The saved image keeps the source's width.
        assertEquals(source.width, saved.width)
        // The source's bottom right corner is empty; the watermark writes white text there.
        val white = (saved.width / 2 until saved.width).any { x ->
            (saved.height * 8 / 10 until saved.height).any { y -> Color.red(saved.getPixel(x, y)) > 200 && Color.blue(saved.getPixel(x, y)) > 200 }
        }
        assertTrue(white)

        // Share is the last button; it opens a sheet with a Share entry.
        tapAction(1)
        settle { rule.onAllNodesWithText("Share").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Share").performClick()
        // The chooser wraps an ACTION_SEND intent that carries the image as EXTRA_STREAM.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun aReportWithAReasonOrOwnWordsReachesTheBackend() {
        openImage("Lamp")
        tapInfo()
        rule.onNodeWithText("Report").performClick()
        // Report with no reason chosen is refused with a toast, and nothing reaches the backend.
        assertEquals("Please Enter Something", ShadowToast.getTextOfLatestToast())
        assertTrue(server.posted("image_report").isEmpty())

        rule.onNodeWithText("Promotes hate or violence.").performClick()
        rule.onNodeWithText("Report").performClick()
        // Each report posts once to image_report, so the wait counts posts.
        rule.waitUntil(5_000) { server.posted("image_report").size == 1 }
        tapInfo()
        rule.onNodeWithText("Others").performClick()
        rule.onNodeWithText("Tell us more").performTextInput("Wrong verse")
        rule.onNodeWithText("Report").performClick()
        rule.waitUntil(5_000) { server.posted("image_report").size == 2 }
        // The posts come in order: the chosen reason first, then the user's own words, both for
        // image 103.
        val (reason, own) = server.posted("image_report")
        assertEquals("103", reason["image_id"].asString)
        assertEquals("Promotes hate or violence.", reason["report"].asString)
        assertEquals("Wrong verse", own["report"].asString)
    }

    @Test
    fun aFavouriteWallpaperOpensInThePagerAndIsSetAsHomeWallpaper() {
        shadowOf(rule.activity.application).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER
        )
        // The favourite is inserted through the view model before the screen opens, with the
        // served mountain image as its URL.
        ViewModelProvider(rule.activity)[wallpaperfavourite_viewmodel::class.java]
            .insertimages(wallpaper_favourite(0, "201", server.url + "images/mountain.png", 1L))
        openFromMenu("Favourite wallpapers")
        // The first clickable node with an empty description is the favourite's tile.
        rule.waitUntil(10_000) { rule.onAllNodes(hasClickAction() and hasContentDescription("")).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasClickAction() and hasContentDescription(""))[0].performClick()
        // The pager's icon buttons: back, info, download, share, set as wallpaper.
        val buttons = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasClickAction() and !hasText("", substring = true)
        // Matching the Button role, a click action and no text leaves only the icon buttons; index
        // 4 is set as wallpaper.
        rule.waitUntil(10_000) { rule.onAllNodes(buttons).fetchSemanticsNodes().size >= 5 }
        rule.onAllNodes(buttons)[4].performClick()
        waitFor("Set on home screen")
        rule.onNodeWithText("Set on home screen").performClick()
        val wallpapers = WallpaperManager.getInstance(rule.activity)
        // Setting only the home screen must write the system wallpaper and leave the lock
        // wallpaper unset.
        settle { wallpapers.getWallpaperFile(WallpaperManager.FLAG_SYSTEM) != null }
        assertEquals(null, wallpapers.getWallpaperFile(WallpaperManager.FLAG_LOCK))
    }

    /** The pixels of [node] on screen. */
    private fun pixelsOf(node: SemanticsNode): List<Int> {
        // The window is captured and cropped to the node's bounds, so two renderings of one button
        // can be compared pixel by pixel.
        val screen = rule.activity.screenshot()
        val bounds = node.boundsInWindow
        val icon = Bitmap.createBitmap(screen, bounds.left.toInt(), bounds.top.toInt(), bounds.width.toInt(), bounds.height.toInt())
        return IntArray(icon.width * icon.height).also { icon.getPixels(it, 0, icon.width, 0, 0, icon.width, icon.height) }.toList()
    }

    @Test
    @Config(shadows = [FailingWallpaperManager::class])
    fun theWallpaperPagerShowsEachPagesStateAndFailuresSaveNothing() {
        shadowOf(rule.activity.application).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER
        )
        val favourites = ViewModelProvider(rule.activity)[wallpaperfavourite_viewmodel::class.java]
        favourites.insertimages(wallpaper_favourite(0, "211", server.url + "images/mountain.png", 4L))
        // The backend answers this one with data that is no image.
        favourites.insertimages(wallpaper_favourite(0, "212", server.url + "appsettings", 3L))
        val img = rule.activity.getString(R.string.img_)
        // A file already at 211's wallpaper path marks that image as saved, so its download icon
        // differs from the other page's.
        wallpaperFilePath(img + "211", rule.activity).apply { parentFile!!.mkdirs(); writeText("saved") }
        openFromMenu("Favourite wallpapers")
        rule.waitForIdle()
        // The list's items, loaded or not, newest first.
        val items = hasClickAction() and hasParent(hasScrollAction())
        rule.waitUntil(10_000) { rule.onAllNodes(items).fetchSemanticsNodes().size >= 2 }
        // Opens the first item in the list.
        rule.onAllNodes(items)[0].performClick()
        val buttons = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasClickAction() and !hasText("", substring = true)
        rule.waitUntil(10_000) { rule.onAllNodes(buttons).fetchSemanticsNodes().size >= 5 }
        // The download button's pixels on the first page, kept to compare after paging.
        val savedIcon = pixelsOf(rule.onAllNodes(buttons)[2].fetchSemanticsNode())

        // The device refuses the wallpaper: the app says so.
        rule.onAllNodes(buttons)[4].performClick()
        rule.onNodeWithText("Set on home screen").performClick()
        // settle idles the main looper until the failure toast posted from background work
        // appears.
        settle { ShadowToast.getTextOfLatestToast() == "Something went wrong" }

        // Scrolls the pager to its second page, the other favourite.
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(1)
        rule.waitForIdle()
        assertFalse("the download icon follows the page", savedIcon == pixelsOf(rule.onAllNodes(buttons)[2].fetchSemanticsNode()))

        // What the app's background work throws reaches the main thread's handler: the app would stop.
        val crashes = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        // The handler is wrapped to record any throwable while still passing it on, and it is
        // restored afterwards.
        main.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { thread, e -> crashes += e; handler.uncaughtException(thread, e) }
        rule.onAllNodes(buttons)[4].performClick()
        rule.onNodeWithText("Set on home screen").performClick()
        rule.onAllNodes(buttons)[2].performClick()
        // Twenty rounds of idling and 100 ms sleeps, about two seconds, give the set and download
        // on the non-image page time to finish or fail.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        main.uncaughtExceptionHandler = handler
        assertEquals(listOf<Throwable>(), crashes)
        // A failed download of data that is no image must write no file.
        assertFalse(wallpaperFilePath(img + "212", rule.activity).exists())
    }

    @Test
    fun aTextQuoteWrittenOverAChosenImageIsSaved() {
        openFromMenu("Write a text quote")
        waitFor("Your quote")
        rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription("Mountain")).fetchSemanticsNodes().isNotEmpty() }
        // Picks the Mountain image as the quote's background.
        rule.onNode(hasContentDescription("Mountain")).performScrollTo().performClick()
        rule.onNodeWithText("Your quote").performScrollTo().performTextInput("Be still")
        rule.onNodeWithText("Save").performScrollTo().performClick()
        // The quote is saved under DCIM/SomaliHolyBible/Quotes in public storage.
        val folder = java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "SomaliHolyBible/Quotes")
        // settle waits until a file appears, then single() requires exactly one.
        settle { folder.listFiles().orEmpty().isNotEmpty() }
        val saved = folder.listFiles()!!.single().readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The mountain image is a green triangle on an empty ground; the quote is written in white across the middle.
        assertTrue((0 until saved.width).any { x -> (saved.height * 2 / 5 until saved.height * 3 / 5).any { y -> Color.red(saved.getPixel(x, y)) > 200 && Color.blue(saved.getPixel(x, y)) > 200 } })
    }
}

/** A device whose wallpaper cannot be written. */
@Implements(WallpaperManager::class)
class FailingWallpaperManager : ShadowWallpaperManager() {
    /**
     * Every setBitmap call throws an IOException, so any attempt to set a wallpaper fails.
     */
    @Implementation
    override fun setBitmap(fullImage: Bitmap?, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int = throw IOException("no space left")
}
