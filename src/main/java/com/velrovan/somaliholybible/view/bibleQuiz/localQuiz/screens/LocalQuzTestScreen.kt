package com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.rememberCountdownTimerState
import com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.total_time
import com.velrovan.somaliholybible.view.subscription.SharedTextComponent

// Countdown timer: shows the remaining time as minutes and seconds
// inside a small circular badge with an alarm clock icon.
@Composable
private fun TimerView(quizType: String, evaluateResults: () -> Unit) {
    // The timer is only shown for quiz type "1"; any other type renders nothing.
    if (quizType == "1") {
        // evaluateResults runs once the countdown reaches its end.
        val timeData = rememberCountdownTimerState(
            total_time,onCountdownFinished = evaluateResults
        )
        val secondsPerminute = 60L
        val millisecondsPerMinute = secondsPerminute * 1000
        val millisecondsPerHour = secondsPerminute * millisecondsPerMinute
        val millisecondsPerDay = 24 * millisecondsPerHour

        // Calculate minutes and seconds
        val hours = ((timeData.value % millisecondsPerDay) % millisecondsPerHour / millisecondsPerMinute).toInt()
        // hours holds whole minutes past the hour (0–59) and minutes holds the leftover seconds,
        // so an hour or more wraps around. For example, 125,000 ms gives hours = 2 and minutes =
        // 5, shown as "02:05 ".
        val minutes = (((timeData.value % millisecondsPerDay) % millisecondsPerHour) % millisecondsPerMinute / 1000).toInt()

        Row(
            modifier = Modifier
                .clip(CircleShape)
                .background(Color(0xFFE5F0FF))
                .size(80.dp, 40.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription keeps the icon silent for screen readers.
            Icon(
                painter = painterResource(id = R.drawable.alarmclock),
                contentDescription = null
            )
            SharedTextComponent(
                value = String.format("%02d:%02d ", hours, minutes),
                boldText = FontWeight.Bold
            )
        }
    }
}
