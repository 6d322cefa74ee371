/*
 * Composes the festival details destination by passing the navigation controller and activity
 * straight to FestivalDetailsScreen. Unlike the calendar destination, it sets no utils fields and
 * reads no navigation arguments, so any back condition the previous screen left in utils stays in
 * place.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.calendarScreen.FestivalDetailsScreen

class FestivalDetailsScreenContent(private val navController: NavHostController, private val mainActivity: MainActivity) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ){
        FestivalDetailsScreen(navController,mainActivity)
    }
}
