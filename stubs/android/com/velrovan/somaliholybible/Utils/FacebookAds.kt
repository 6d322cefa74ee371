// Stand-in for the Facebook Audience Network ad SDK, which is not rebuilt: a banner is a plain labelled placeholder box.
package com.velrovan.somaliholybible.Utils

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.somaliholybible.view.BannerAdStaus

object FacebookAds {
    @Composable
    fun FacebookBanner(context: Context, collapsible: Boolean, size: String, status: BannerAdStaus, id: String) {
        Box(
            Modifier.fillMaxWidth().height(if (size == "MEDIUM_RECTANGLE") 250.dp else 50.dp).background(Color(0xFFE0E0E0)),
            contentAlignment = Alignment.Center
        ) {
            Text("Ad banner", color = Color.Black)
        }
    }
}
