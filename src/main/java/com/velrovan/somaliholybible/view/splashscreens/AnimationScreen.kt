package com.velrovan.somaliholybible.view.splashscreens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.utils

/** The splash: the app's name fades in, then onboarding on the first run, the home dashboard after that. */
@Composable
fun AnimationScreen(navController: NavHostController, mainActivity: MainActivity) {
    val fade = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        fade.animateTo(1f, tween(1200))
        val next = if (utils.sharedHelper.getBoolean(mainActivity, utils.onboardingSeen)) {
            Screen.themesixhomeScreen.route
        } else {
            Screen.onboard.route
        }
        navController.navigate(next) {
            popUpTo(Screen.splash.route) { inclusive = true }
        }
    }
    Box(Modifier.fillMaxSize().background(Color(0xFF3B2A1A)), contentAlignment = Alignment.Center) {
        Text(
            stringResource(R.string.app_name),
            modifier = Modifier.alpha(fade.value),
            color = Color.White,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
