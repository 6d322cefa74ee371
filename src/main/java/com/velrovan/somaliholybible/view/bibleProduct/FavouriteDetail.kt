package com.velrovan.somaliholybible.view.bibleProduct

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/** The chosen favourite product's details. */
@Composable
fun FavouriteDetail(navController: NavHostController) = ProductPage(
    navController, "Favourite product", ComposableSingletonsFavouriteDetailKt.previousIcon,
    ComposableSingletonsFavouriteDetailKt.buyNowLabel, ComposableSingletonsFavouriteDetailKt.nextIcon
)
