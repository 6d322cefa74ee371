package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.calendarScreen.FestivalDetailsScreen

import kotlin.jvm.functions.Function4

/**
 * Content for festival details. It reads no navigation arguments and calls no utils setter, so all
 * of its input comes from the constructor.
 */
class FestivalDetailsScreenContent(private val navController: NavHostController, private val mainActivity: MainActivity):
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        int: Int
    ){
        FestivalDetailsScreen(navController,mainActivity)
    }
}
