package com.velrovan.somaliholybible.view.calendarScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.navigateBack
import com.velrovan.somaliholybible.view.BannerAdStaus
import com.velrovan.somaliholybible.view.ads_Controller

/** The festival chosen on the calendar: its name, day and description, with the calendar's banner slot. */
@Composable
fun FestivalDetailsScreen(navController: NavHostController, mainActivity: MainActivity) {
    val festival = selectedFestival
    Column(Modifier.fillMaxSize().background(Color(0xFFFFF8EE))) {
        Row(Modifier.fillMaxWidth().background(Color.White).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { navigateBack(navController) }) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, "Back")
            }
            Text(festival?.name ?: "", fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        if (festival != null) {
            Column(Modifier.weight(1f).padding(16.dp)) {
                Text("${festival.day} ${monthNames[festival.month - 1]}", fontSize = 16.sp, color = Color.Gray)
                Text(festival.description, Modifier.padding(top = 12.dp), fontSize = 18.sp)
            }
        }
        ads_Controller().CollapsibleBannerAdView_Calendar_nextscreen(mainActivity, BannerAdStaus.MutipleBanner)
    }
}
