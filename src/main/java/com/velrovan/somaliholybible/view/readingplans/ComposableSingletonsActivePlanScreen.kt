/*
 * Holds the active plan screen's top-bar icons, plan artwork, active badge and notification-off
 * image as composable lambdas stored in vals on an object, so each lambda is created once and
 * callers reuse the same instance. None of them sets an accessibility description. The back,
 * search and cancel icons are tinted white. The plan image is loaded asynchronously through Coil
 * from planImage, using the Android context read from the composition, and falls back to a
 * placeholder drawable.
 */
package com.velrovan.somaliholybible.view.readingplans

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.view.utils

// Shared composable lambdas used by the active plan screen.
object ComposableSingletonsActivePlanScreen {

    /**
     * The auto-mirrored arrow flips in right-to-left layouts; its size is the number in
     * utils.iconfortopbar, taken as dp.
     */
    internal val backIcon: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            contentDescription = null,
            modifier = Modifier.size(utils.iconfortopbar.dp),
            tint = Color.White
        )
    }

    /**
     * No size modifier is applied, so the Icon default size holds here, unlike the back icon.
     */
    internal val searchIcon: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            tint = Color.White
        )
    }

    /**
     * LocalContext can only be read inside a composable body, so the context is fetched on each
     * composition rather than kept on the object; FillBounds stretches the image to the caller's
     * bounds without keeping its aspect ratio.
     */
    internal val planImageView: @Composable (() -> Unit) = {
        val context = LocalContext.current

        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(context)
                    .data(planImage)
                    .apply {
                            // One drawable serves both while loading and, through error, when the
                            // request fails, so the slot always shows some image.
                            placeholder(R.drawable.placeholder_reading_plan)
                            error(R.drawable.placeholder_reading_plan)
                    }
                    .build(),
            ),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
    }

    /**
     * The white tint replaces the drawable's own colours.
     */
    internal val cancelIcon: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.cancel),
            contentDescription = null,
            tint = Color.White
        )
    }

    /**
     * Drawn untinted at the drawable's intrinsic size and colours.
     */
    internal val activeBadge: @Composable (() -> Unit) = {
        Image(
            painter = painterResource(id = R.drawable.active),
            contentDescription = null
        )
    }

    internal val notificationOffIcon: @Composable (() -> Unit) = {
        Image(
            painter = painterResource(id = R.drawable.ic_notification_disable),
            contentDescription = null
        )
    }
}
