package com.velrovan.somaliholybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.AlarmScreens.AlarmRingingWatcher

@Composable
fun SetUpNavigation(navController: NavHostController, mainActivity: MainActivity) {
    NavHost(navController = navController, startDestination = Screen.splash.route) {
        composable(Screen.splash.route) { SplashRoute(navController, mainActivity)(this, it) }
        composable(Screen.onboard.route) { OnboardingRoute(navController, mainActivity)(this, it) }
        composable(Screen.themesixhomeScreen.route) { ThemeSixHomeRoute(mainActivity, navController)(this, it) }
        composable(Screen.CalendarScreen.route) { CalendarScreenContent(mainActivity, navController)(this, it) }
        composable(Screen.FestivalDetailsScreen.route) { FestivalDetailsScreenContent(navController, mainActivity)(this, it) }
        composable("AlarmHomeScreen") { AlarmHomeRoute(mainActivity, navController)(this, it) }
        composable(Screen.AlarmEditScreen.route, content = AlarmEditScreenDestination(mainActivity, navController))
        composable(Screen.AlarmTriggerScreen.route, content = AlarmTriggerScreenDestination(mainActivity, navController))
        composable(Screen.DifficultSelect.route + "/{catname}/{catid}", content = DifficultySelectDestination(mainActivity, navController))
        composable(Screen.LocalQuizLevelScreen.route + "/{catname}/{catid}/{difficult}") { SetUpNavigationLambda52(mainActivity, navController)(this, it) }
        composable(Screen.LocalQuizTestScreen.route + "/{catname}/{catid}/{difficult}/{level}/{timer}", content = QuizTestScreenDestination(navController, mainActivity))
        composable(Screen.recentViewDetails.route + "/{catname}/{catid}/{difficult}/{level}") { SetUpNavigationLambda50(navController, mainActivity)(this, it) }
        composable(Screen.pinnedQuestionDetails.route + "/{catname}/{questionId}") { SetUpNavigationLambda51(navController, mainActivity)(this, it) }
    }
    AlarmRingingWatcher(navController)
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

/** navigateIfRegistered with navigation options. */
fun NavHostController.navigateIfRegistered(route: String, builder: NavOptionsBuilder.() -> Unit) {
    try {
        navigate(route, builder)
    } catch (notInGraph: IllegalArgumentException) {
    }
}
