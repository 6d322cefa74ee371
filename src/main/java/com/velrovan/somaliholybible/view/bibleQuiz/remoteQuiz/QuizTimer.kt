package com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.delay

/** Time allowed for a timed quiz, in milliseconds. */
val total_time: Long = 2 * 60 * 1000L

/** Remaining milliseconds, counting down each second from totalTime; onCountdownFinished runs at 0. */
@Composable
fun rememberCountdownTimerState(totalTime: Long, onCountdownFinished: () -> Unit): State<Long> {
    val remaining = remember { mutableLongStateOf(totalTime) }
    val onFinished by rememberUpdatedState(onCountdownFinished)
    LaunchedEffect(totalTime) {
        while (remaining.longValue > 0) {
            delay(1000)
            remaining.longValue -= 1000
        }
        onFinished()
    }
    return remaining
}
