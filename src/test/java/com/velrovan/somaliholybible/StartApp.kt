package com.velrovan.somaliholybible

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.speech.tts.TextToSpeech
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import stubs.server.StubServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.system.exitProcess

/**
 * The start command (README): runs MainActivity under Robolectric on a small phone's screen, takes the steps given in
 * -Dtaps (comma-separated: a text to tap, `type:TEXT` or `type:N:TEXT` to type, `back`) one after another, and after
 * each step prints the texts on screen and writes target/screen-N.png. It plays the device's part: permissions asked
 * for are granted, the device is at -Dlocation=LAT,LON, media streams have a length and TextToSpeech reports ready.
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
@Config(qualifiers = "w320dp-h640dp")
class StartAppSession {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var activity: MainActivity
    private var answered: ShadowActivity.PermissionsRequest? = null
    private var readySpeech: TextToSpeech? = null
    private val loading = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)
    private val databaseWork = AtomicInteger()

    /** Room runs the app's queries (and opens and seeds the database) on ArchTaskExecutor's disk executor: counted here. */
    private fun countDatabaseWork() = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
        private val default = DefaultTaskExecutor()
        override fun executeOnDiskIO(runnable: Runnable) {
            databaseWork.incrementAndGet()
            default.executeOnDiskIO { try { runnable.run() } finally { databaseWork.decrementAndGet() } }
        }
        override fun postToMainThread(runnable: Runnable) = default.postToMainThread(runnable)
        override fun isMainThread() = default.isMainThread
    })

    /** The app's backend calls (and image loads) run on OkHttp's dispatcher threads, which OkHttp names after the call
     *  while it runs ("OkHttp http://..."), callback included. */
    private fun backgroundWork() = databaseWork.get() > 0 || Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") }

    @Test
    fun run() {
        val taps = System.getProperty("taps", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val (latitude, longitude) = System.getProperty("location").orEmpty().ifEmpty { "2.0469,45.3182" }.split(',').map { it.trim().toDouble() }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        rule.mainClock.autoAdvance = false
        countDatabaseWork()
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER)
            .also { it.latitude = latitude; it.longitude = longitude; it.time = System.currentTimeMillis() })
        show(0, "start")
        rule.mainClock.autoAdvance = true
        rule.mainClock.advanceTimeBy(3000)
        rule.waitForIdle()
        show(1, "after the splash")
        taps.forEachIndexed { i, text ->
            when {
                text == "back" -> activity.onBackPressedDispatcher.onBackPressed()
                text.startsWith("type:") -> type(text.removePrefix("type:"))
                else -> {
                    val target = hasText(text) or hasContentDescription(text)
                    rule.waitUntil(10_000) { rule.onAllNodes(target).fetchSemanticsNodes().isNotEmpty() }
                    rule.onAllNodes(target)[0].apply { runCatching { performScrollTo() } }.performClick()
                }
            }
            repeat(2) {
                rule.mainClock.advanceTimeBy(1000)
                rule.waitForIdle()
                device()
            }
            settle()
            show(i + 2, if (text == "back" || text.startsWith("type:")) "after \"$text\"" else "after tapping \"$text\"")
        }
    }

    /** `N:TEXT` types TEXT into the N-th text field on screen, plain `TEXT` into the first empty one. */
    private fun type(entry: String) {
        val n = entry.substringBefore(':').toIntOrNull()
        val text = if (n != null) entry.substringAfter(':') else entry
        val fields = rule.onAllNodes(hasSetTextAction())
        val index = n?.minus(1) ?: fields.fetchSemanticsNodes()
            .indexOfFirst { it.config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty() }
        fields[index].apply { runCatching { performScrollTo() } }.performTextInput(text)
    }

    /** The device's part: a permission the app asks for is granted, and a new TextToSpeech engine reports ready. */
    private fun device() {
        val request = shadowOf(activity).lastRequestedPermission
        if (request != null && request !== answered) {
            answered = request
            shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        val speech = ShadowTextToSpeech.getLastTextToSpeechInstance()
        if (speech != null && speech !== readySpeech) {
            readySpeech = speech
            shadowOf(speech).onInitListener.onInit(TextToSpeech.SUCCESS)
        }
        rule.waitForIdle()
    }

    /** What the tap started in the background (database queries, backend calls) finishes and the screen shows it: waits,
     *  up to 10 s, until no such work runs, no spinner shows and the texts on screen have stayed the same for 0.3 s since. */
    private fun settle() {
        var last = texts()
        var same = 0
        for (i in 1..100) {
            Thread.sleep(100)
            rule.waitForIdle()
            val now = texts()
            same = if (now == last && !backgroundWork()) same + 1 else 0
            last = now
            if (same >= 3 && rule.onAllNodes(loading).fetchSemanticsNodes().isEmpty()) break
        }
    }

    private fun texts(): List<String> {
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotEmpty() }?.let { texts += it }
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::walk)
        }
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        return texts
    }

    private fun show(step: Int, what: String) {
        val texts = texts()
        val file = File(System.getProperty("shots", "target"), "screen-$step.png")
        capture(file)
        println("Step $step, $what: ${texts.joinToString(" | ")}  [$file]")
    }

    private fun capture(file: File) {
        val bitmap = activity.screenshot()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
