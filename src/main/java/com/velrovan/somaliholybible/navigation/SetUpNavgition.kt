package com.velrovan.somaliholybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.velrovan.somaliholybible.MainActivity

@Composable
fun SetUpNavigation(navController: NavHostController, mainActivity: MainActivity) {
    NavHost(navController = navController, startDestination = Screen.splash.route) {
        composable(Screen.splash.route) { SplashRoute(navController, mainActivity)(this, it) }
        composable(Screen.onboard.route) { OnboardingRoute(navController, mainActivity)(this, it) }
        composable(Screen.themesixhomeScreen.route) { ThemeSixHomeRoute(mainActivity, navController)(this, it) }
        composable(
            Screen.home.route + "?counter={counter}&chap={chap}&bookname={bookname}&versecount={versecount}",
            arguments = listOf("counter", "chap", "bookname", "versecount").map {
                navArgument(it) { type = NavType.StringType; nullable = true; defaultValue = null }
            }
        ) { HomeRouteContent(mainActivity, navController)(this, it) }
    }
}

fun navigateBack(navController: NavHostController) {
    navController.popBackStack()
}

@JvmName("navigateBackFrom")
fun NavHostController.navigateBack() = navigateBack(this)

/** Opens [route] when the graph holds it; a feature whose screen is not registered yet does nothing. */
fun NavHostController.navigateIfRegistered(route: String) {
    try {
        navigate(route)
    } catch (notInGraph: IllegalArgumentException) {
    }
}
