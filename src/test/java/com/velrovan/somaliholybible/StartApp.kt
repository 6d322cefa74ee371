package com.velrovan.somaliholybible

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import stubs.server.StubServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The start command (README): runs MainActivity under Robolectric, taps the texts given in -Dtaps (comma-separated)
 * one after another, and after each step prints the texts on screen and writes target/screen-N.png.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val server = StubServer(8765).start()
        val result = JUnitCore.runClasses(StartAppSession::class.java)
        result.failures.forEach { println(it.trace) }
        server.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppSession {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var activity: MainActivity

    @Test
    fun run() {
        val taps = System.getProperty("taps", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        rule.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        show(0, "start")
        rule.mainClock.autoAdvance = true
        rule.mainClock.advanceTimeBy(3000)
        rule.waitForIdle()
        show(1, "after the splash")
        taps.forEachIndexed { i, text ->
            val target = hasText(text) or hasContentDescription(text)
            rule.waitUntil(10_000) { rule.onAllNodes(target).fetchSemanticsNodes().isNotEmpty() }
            rule.onAllNodes(target)[0].apply { runCatching { performScrollTo() } }.performClick()
            rule.mainClock.advanceTimeBy(1000)
            rule.waitForIdle()
            show(i + 2, "after tapping \"$text\"")
        }
    }

    private fun show(step: Int, what: String) {
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::walk)
        }
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        val file = File(System.getProperty("shots", "target"), "screen-$step.png")
        capture(file)
        println("Step $step, $what: ${texts.joinToString(" | ")}  [$file]")
    }

    private fun capture(file: File) {
        val window = activity.window
        val view = window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(window, bitmap, {}, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
