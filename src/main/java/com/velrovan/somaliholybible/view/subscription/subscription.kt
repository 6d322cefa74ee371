/*
 * Shows the ad-removal plans from Billing, lets the user pick one and starts the purchase for its
 * id. The chosen plan and the result message are local Compose state. The only lasting effect is
 * the subscriptionEnable preference, which is set to true on a paid result. Back and Not now both
 * go through the activity's back dispatcher.
 */
package com.velrovan.somaliholybible.view.subscription

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.Utils.Billing
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.utils

/** The plans and a buy button; a completed purchase turns the subscription on, which hides the ads. */
@Composable
fun subscription(mainActivity: MainActivity) {
    // Billing.plans must not be empty, because first() throws on an empty list. The first plan is
    // preselected.
    var plan by remember { mutableStateOf(Billing.plans.first()) }
    var status by remember { mutableStateOf("") }
    // Routed through onBackPressedDispatcher so closing acts like the system Back, since
    // SettingsPage gets no NavHostController here.
    val back = { mainActivity.onBackPressedDispatcher.onBackPressed() }
    SettingsPage("Remove ads", null, onBack = back) {
        ComposableSingletonsSubscriptiondesignKt.headline()
        Billing.plans.forEach { p ->
            Row(Modifier.fillMaxWidth().clickable { plan = p }, verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = plan == p, onClick = null)
                Text("${p.title}: ${p.price}", Modifier.padding(16.dp), fontSize = utils.size15.sp)
            }
        }
        Spacer(Modifier.height(16.dp))
        // Only a paid result writes the flag. A failed or cancelled purchase leaves it unchanged,
        // and nothing here sets it back to false.
        Button(onClick = {
            Billing.purchase(mainActivity, plan.id) { paid ->
                if (paid) utils.sharedHelper.putBoolean(mainActivity, utils.subscriptionEnable, true)
                status = if (paid) "Premium is active" else "Purchase not completed"
            }
        }, Modifier.fillMaxWidth(), content = ComposableSingletonsSubscriptiondesignKt.subscribeLabel)
        TextButton(onClick = back, Modifier.fillMaxWidth(), content = ComposableSingletonsSubscriptiondesignKt.notNowLabel)
        if (status.isNotEmpty()) Text(status, fontSize = utils.size15.sp)
    }
}

@Composable
internal fun SubscriptionHeadline() {
    // Sized from utils.size18, so it follows the font step.
    Text("Read, pray and study without ads.", fontSize = utils.size18.sp, fontWeight = FontWeight.Bold)
}

@Composable
internal fun SubscribeLabel() {
    Text("Subscribe")
}

@Composable
internal fun NotNowLabel() {
    Text("Not now")
}
