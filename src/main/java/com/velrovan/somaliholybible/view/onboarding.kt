/*
 * Shows a three-page first-run introduction, one title and text pair at a time, with a single
 * button that steps through the pages. On the last page the button stores the onboardingSeen flag
 * as true and moves to the home dashboard. The page index is the only state, and it is kept with
 * rememberSaveable.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.Screen

/**
 * Each pair is a page's title and body text. The list's last index decides when the button stops
 * advancing and finishes instead.
 */
private val onboardingPages = listOf(
    "Read the Bible" to "Books, chapters and verses, with your place kept.",
    "Keep what speaks to you" to "Highlight, bookmark and note verses, and share them.",
    "Grow every day" to "Reading plans, a daily verse, prayers and a Bible quiz."
)

/** The first-run pages; the last one ends on the home dashboard and is not shown again. */
@Composable
fun onboarding(navController: NavHostController, mainActivity: MainActivity) {
    // rememberSaveable keeps the index across configuration changes such as rotation, so the user
    // stays on the same page instead of going back to page 0.
    var page by rememberSaveable { mutableIntStateOf(0) }
    // The index stays within 0..lastIndex because it is only incremented while it is below
    // lastIndex.
    val (title, text) = onboardingPages[page]
    Column(
        Modifier.fillMaxSize().background(Color(0xFFFFF8EE)).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(title, fontSize = 26.sp, fontWeight = FontWeight.Bold, color = Color(0xFF3B2A1A))
        Spacer(Modifier.height(12.dp))
        Text(text, fontSize = 16.sp, textAlign = TextAlign.Center, color = Color.DarkGray)
        Spacer(Modifier.height(32.dp))
        Button(onClick = {
            if (page < onboardingPages.lastIndex) {
                page++
            } else {
                // The flag is written before navigating, so it is stored even though this screen
                // leaves composition straight afterwards.
                utils.sharedHelper.putBoolean(mainActivity, utils.onboardingSeen, true)
                navController.navigate(Screen.themesixhomeScreen.route) {
                    // The inclusive popUpTo removes the onboarding destination itself from the
                    // back stack, so Back from the dashboard cannot return here.
                    popUpTo(Screen.onboard.route) { inclusive = true }
                }
            }
        }) {
            // This uses the same test as the click handler, so "Get started" shows on exactly the
            // page where a press finishes.
            Text(if (page < onboardingPages.lastIndex) "Next" else "Get started")
        }
    }
}
