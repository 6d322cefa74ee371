package com.velrovan.somaliholybible.view.image

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.painter.Painter
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.model.imagecatergoriesData
import com.velrovan.somaliholybible.view.CustomShare
import com.velrovan.somaliholybible.view.ScreenshotState
import com.velrovan.somaliholybible.view.bitmaptest
import com.velrovan.somaliholybible.view.checkForInternet
import com.velrovan.somaliholybible.view.contenttest
import com.velrovan.somaliholybible.view.utils.Companion.adsType
import com.velrovan.somaliholybible.view.utils.Companion.sharedHelper
import com.velrovan.somaliholybible.view.utils.Companion.subscriptionEnable

/**
 * Backed by Compose state, so composables reading it recompose when it is set; it starts as "0".
 */
var imageid: String
    get() {
        return imageidState.value
    }
    set(value) {
        imageidState.value = value
    }
private val imageidState = mutableStateOf("0")

val bitmap: Bitmap? = null
var indexsforscreen: Int = 0
var painter: Painter? = null

var imdown = false
lateinit var screenshotState: ScreenshotState
private val REQUEST_CODE = 100

@Composable
fun singleimage(
    imageList: List<imagecatergoriesData>,
    imageindex: String,
    mainActivity: MainActivity,
    navController: NavHostController,
    valuechecker: String
) {
    // The image screen is drawn inside CustomShare, which gets the shared bitmap and text.
    CustomShare(bitmaptest, textContent = contenttest, content = {
        singleimageUI(imageList, imageindex, mainActivity, navController, valuechecker)

    }, activity = mainActivity)
}
/**
 * Calls exactly one callback: onSuccess only when no subscription is enabled, the device is
 * online, a native video ad id is stored and the ads type is "1"; every other case goes to
 * onFailure.
 */
fun NativeAdsCondition(mainActivity: MainActivity, onSuccess: () -> Unit, onFailure: () -> Unit) {
    if (sharedHelper.getBoolean(
            mainActivity, subscriptionEnable
        ).not() && checkForInternet(mainActivity)
    ) {
        if ((sharedHelper.getString(
                mainActivity, "NATIVE_VIDEO_AD_ID"
            )
                .isNullOrEmpty()
                .not()) && sharedHelper.getString(
                mainActivity, adsType
            ) == "1" && sharedHelper.getString(
                mainActivity, "NATIVE_VIDEO_AD_ID"
            ).isNullOrEmpty().not()
        ) {
            onSuccess()
        } else {
            onFailure()
        }
    } else {
        onFailure()
    }
}
