/*
 * Wraps one TextToSpeech engine per ViewModel and speaks a list of texts as a single queue,
 * reporting progress by list index. The engine's init callback may arrive after speak is called,
 * so an earlier request is parked in pending and run once init succeeds. Progress callbacks arrive
 * off the main thread. They are posted to the main Handler before they touch Compose state or the
 * caller's lambdas.
 */
package com.velrovan.somaliholybible.view.texttospeech

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel

/** Reads verses aloud with Android's TextToSpeech. */
class texttospeechMainViewmodel(application: Application) : AndroidViewModel(application) {
    private var ready = false
    private var pending: (() -> Unit)? = null
    private val tts = TextToSpeech(application) { status ->
        ready = status == TextToSpeech.SUCCESS
        if (ready) pending?.invoke()
        // Whatever the outcome, pending is cleared, so a request parked before a failed init is
        // dropped.
        pending = null
    }
    private val main = Handler(Looper.getMainLooper())

    var speaking by mutableStateOf(false)
        private set

    /** Speaks [texts] in turn; [onVerse] gets each one's index as it starts, [onEnd] true once the last is read. */
    fun speak(texts: List<String>, onVerse: (Int) -> Unit, onEnd: (Boolean) -> Unit) {
        val start = {
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {
                    main.post { onVerse(utteranceId.toInt()) }
                }

                override fun onDone(utteranceId: String) {
                    // Ids are the list indices as strings, so with three texts only onDone("2")
                    // ends the run.
                    if (utteranceId.toInt() == texts.lastIndex) main.post { speaking = false; onEnd(true) }
                }

                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String) {
                    main.post { speaking = false; onEnd(false) }
                }
            })
            texts.forEachIndexed { i, text ->
                tts.speak(text, if (i == 0) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD, null, "$i")
            }
        }
        speaking = true
        if (ready) start() else pending = start
    }

    fun stop() {
        pending = null
        // onStop is not overridden, so stopping calls neither onVerse nor onEnd.
        tts.stop()
        speaking = false
    }

    override fun onCleared() = tts.shutdown()
}
