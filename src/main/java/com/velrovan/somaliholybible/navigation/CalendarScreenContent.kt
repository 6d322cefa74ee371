/*
 * Composes the calendar destination. Each time invoke composes, it writes the calendar route and
 * the back condition "CalendarScreen" to the shared utils object, then hands the activity and
 * navigation controller to sample_calendar.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.calendarScreen.sample_calendar
import com.velrovan.somaliholybible.view.calendarScreen.setCalendarInfoLoaded
import com.velrovan.somaliholybible.view.utils

class CalendarScreenContent(private val mainActivity: MainActivity, private val navController: NavHostController) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ){
        utils.readingplanScreenHandler = Screen.CalendarScreen.route
        utils.screenBackCondition = "CalendarScreen"
        // This runs on every composition of this destination, so sample_calendar is always
        // composed after setCalendarInfoLoaded(false).
        setCalendarInfoLoaded(false)
        sample_calendar(mainActivity,navController)
    }
}
