/*
 * Builds four settings pages on SettingsPage: a feedback form, a support form, a star rating and a
 * donation. The two forms share sendMessage, which checks the text and the connection before
 * running the form's Retrofit call in the page's coroutine scope. They also share StatusText,
 * which shows the result kept in each page's remembered status. A rating hands off either to the
 * Play Store or to the feedback route, and a donation goes through Billing.purchase, whose
 * callback sets the status.
 */
package com.velrovan.somaliholybible.view

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.Utils.Billing
import com.velrovan.somaliholybible.navigation.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Sends a form's message to the app's backend: an empty message is refused, and [show] tells the user whether it went.
 */
private fun sendMessage(
    mainActivity: MainActivity,
    scope: CoroutineScope,
    message: String,
    show: (String) -> Unit,
    call: suspend () -> Response<Unit>
) {
    // The checks run in order: a blank message is refused before the connection is tested, and the
    // call is launched only when both checks pass, so nothing is sent while offline.
    when {
        message.isBlank() -> show("Please write your message first")
        !checkForInternet(mainActivity) -> show("No internet connection")
        else -> scope.launch {
            // A thrown exception counts as a failure, as does a non-2xx response; for example, an
            // HTTP 500 gives isSuccessful false and the retry message.
            val sent = try { call().isSuccessful } catch (failed: Exception) { false }
            show(if (sent) "Thank you, your message was sent" else "Could not send your message, please try again")
        }
    }
}

/** A message to the user under a form. */
@Composable
private fun StatusText(status: String) {
    // An empty status renders nothing, so the form shows no message line until a send or a
    // purchase has reported back.
    if (status.isNotEmpty()) Text(status, Modifier.padding(top = 12.dp), color = Color(0xFFC62828), fontSize = utils.size15.sp)
}

/** The feedback form; [screenName] tells which screen it was opened from, [message] fills the text at the start. */
@Composable
fun feedback(navController: NavHostController, mainActivity: MainActivity, screenName: String, message: String? = null) {
    // The optional message is only the initial value; remember keeps the user's edits across
    // recompositions.
    var text by remember { mutableStateOf(message.orEmpty()) }
    var status by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    SettingsPage("Feedback", navController) {
        Text("Tell us what you think of the app.", fontSize = utils.size15.sp)
        OutlinedTextField(text, { text = it }, Modifier.fillMaxWidth().height(160.dp), label = { Text("Your feedback") })
        Spacer(Modifier.height(16.dp))
        // The lambda sends the screenName and the text current at tap time to the feedback
        // endpoint.
        Button(onClick = {
            sendMessage(mainActivity, scope, text, { status = it }) { RetrofitClient.api.feedback(screenName, text) }
        }) { Text("Send") }
        StatusText(status)
    }
}

/** Writes to the app's support; [screentype] tells where the user came from. */
@Composable
fun talktosupport(mainActivity: MainActivity, navController: NavHostController, screentype: String) {
    // The email is sent as typed, even when blank; sendMessage requires only the message text.
    var email by remember { mutableStateOf("") }
    var text by remember { mutableStateOf("") }
    var status by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    SettingsPage("Talk to support", navController) {
        OutlinedTextField(email, { email = it }, Modifier.fillMaxWidth(), label = { Text("Your email (optional)") })
        OutlinedTextField(text, { text = it }, Modifier.fillMaxWidth().height(160.dp), label = { Text("How can we help?") })
        Spacer(Modifier.height(16.dp))
        Button(onClick = {
            sendMessage(mainActivity, scope, text, { status = it }) { RetrofitClient.api.talktosupport(screentype, email, text) }
        }) { Text("Send") }
        StatusText(status)
    }
}

/** Asks for a rating: four or five stars open the app's Play Store page, fewer open the feedback form. */
@Composable
fun rateusscreen(mainActivity: MainActivity, navController: NavHostController) {
    // 0 means no star is chosen; tapping star n sets stars to n and fills stars 1 through n, so
    // tapping 3 fills the first three.
    var stars by remember { mutableIntStateOf(0) }
    var status by remember { mutableStateOf("") }
    SettingsPage("Rate us", navController) {
        Text("How do you like the app?", fontSize = utils.size15.sp)
        Row {
            (1..5).forEach { n ->
                IconButton(onClick = { stars = n }) {
                    Icon(if (n <= stars) Icons.Filled.Star else Icons.Filled.StarBorder, "$n stars", Modifier.size(36.dp), tint = Color(0xFFFFA000))
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        Button(onClick = {
            when {
                stars == 0 -> status = "Please choose a rating"
                stars >= 4 -> try {
                    mainActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mainActivity.packageName)))
                } catch (noStore: android.content.ActivityNotFoundException) {
                    mainActivity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity.packageName))
                    )
                }
                else -> navController.navigate(Screen.feedback.route + "/RateUs")
            }
        }) { Text("Submit") }
        StatusText(status)
    }
}

/** A donation to the app, paid through Google Play billing. */
@Composable
fun fundDonation(mainActivity: MainActivity, navController: NavHostController) {
    // Set from the Billing.purchase callback: true shows the thanks, and false shows the
    // not-completed note.
    var status by remember { mutableStateOf("") }
    SettingsPage("Support the app", navController) {
        Text("Your gift helps keep the Somali Holy Bible free for everyone.", fontSize = utils.size15.sp)
        Spacer(Modifier.height(16.dp))
        Button(onClick = {
            Billing.purchase(mainActivity, "donation") { paid ->
                status = if (paid) "Thank you for your gift" else "Donation not completed"
            }
        }) { Text("Donate") }
        StatusText(status)
    }
}
