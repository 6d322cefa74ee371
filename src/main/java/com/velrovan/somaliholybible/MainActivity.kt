/*
 * Starts the app: it restores the saved font step, records the activity in shared utils, then
 * hands the UI to the navigation graph.
 */
package com.velrovan.somaliholybible

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import com.velrovan.somaliholybible.navigation.SetUpNavigation
import com.velrovan.somaliholybible.view.utils

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or non-numeric stored value falls back to step 0.
        utils.fontStep = utils.sharedHelper.getString(this, utils.fontSize).toIntOrNull() ?: 0
        utils.activity = this
        setContent {
            SetUpNavigation(rememberNavController(), this)
        }
    }
}
