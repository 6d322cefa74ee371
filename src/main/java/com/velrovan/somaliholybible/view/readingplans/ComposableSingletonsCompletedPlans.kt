/*
 * Holds the completed plans screen's white back and search icons, a spacer for a lazy list, and a
 * small tinted delete icon as composable lambdas stored in vals on an object, so each is built
 * once and reused across recompositions. The back arrow here is the non-mirrored icon, so it does
 * not flip in right-to-left layouts.
 */
package com.velrovan.somaliholybible.view.readingplans

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.view.utils

// Shared composable lambdas used by the completed plans screen.
object ComposableSingletonsCompletedPlans {

    /**
     * Size is utils.iconfortopbar read as dp, matching the top-bar icon size.
     */
    internal val backIcon: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowLeft,
            contentDescription = null,
            modifier = Modifier.size(utils.iconfortopbar.dp),
            tint = Color.White
        )
    }

    internal val searchIcon: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            tint = Color.White
        )
    }

    /**
     * The LazyItemScope receiver lets this be passed directly as a lazy list item's content; 50.dp
     * of padding on every side of an empty spacer gives a 100.dp by 100.dp blank area.
     */
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.padding(50.dp))
    }

    /**
     * Fixed 18.dp square that FillBounds stretches the drawable into. The tint parses the hex
     * string with android.graphics.Color into an ARGB int, which throws on a malformed string,
     * then wraps that int as a Compose Color and recolours every drawn pixel.
     */
    internal val deleteIcon: @Composable (() -> Unit) = {
        Image(
            painter = painterResource(id = R.drawable.ic_baseline_delete_24),
            contentDescription = "",
            modifier = Modifier
                .size(18.dp),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(Color(AndroidColor.parseColor("#fc9797")))
        )

    }
}
