/*
 * Runs the app's start. The splash fades in the app name while a background job copies backend
 * settings into SharedPreferences, and then it navigates on. storeAppSettings runs in the
 * activity's lifecycleScope, so it can finish and store values after the splash has gone. The
 * splash waits for it at most three seconds past the fade.
 */
package com.velrovan.somaliholybible.view.splashscreens

import android.content.Context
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
import androidx.lifecycle.lifecycleScope
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.utils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/** Reads the app's settings from the backend and stores them; when it cannot be reached, what is stored stays. */
suspend fun storeAppSettings(context: Context) {
    // Any failure of the call returns at once, leaving every stored value as it was.
    val settings = try { RetrofitClient.api.appsettings() } catch (unreachable: Exception) { return }
    // Null fields are skipped, so a field the backend leaves out keeps its earlier stored value.
    listOf(
        utils.adsType to settings.adsType, utils.mutipleBannerId to settings.mutipleBannerId,
        utils.bannerAdid to settings.bannerAdid, "POPUP_IMAGE_APPID" to settings.popupImageAppId
    ).forEach { (key, value) -> if (value != null) utils.sharedHelper.putString(context, key, value) }
}

/** The splash: the app's name fades in while the app's settings are read, then onboarding on the first run, the home
 *  dashboard after that. */
@Composable
fun AnimationScreen(navController: NavHostController, mainActivity: MainActivity) {
    val fade = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        // Started in the activity scope rather than in this effect's scope, so leaving the splash
        // does not cancel the fetch.
        val settings = mainActivity.lifecycleScope.launch { storeAppSettings(mainActivity) }
        fade.animateTo(1f, tween(1200))
        // The splash lasts 1.2 s for the fade plus up to 3 s more. On timeout only the join is
        // abandoned, and the fetch keeps running.
        withTimeoutOrNull(3000) { settings.join() }
        val next = if (utils.sharedHelper.getBoolean(mainActivity, utils.onboardingSeen)) {
            Screen.themesixhomeScreen.route
        } else {
            Screen.onboard.route
        }
        navController.navigate(next) {
            // Removing the splash from the back stack means Back from home or onboarding does not
            // return here.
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
