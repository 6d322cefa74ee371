/*
 * Shows the account page. A signed-in user sees their name and email with a sign-out button;
 * otherwise a Google account picker registers the picked account through LoginApis. Whether
 * someone is signed in depends on the stored user id, copied into local state once when the page
 * is entered.
 */
package com.velrovan.somaliholybible.view.loginscreen

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.navigateBack
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.utils

/** Sign in (the account is registered with the backend and remembered), or see the account and sign out. */
@Composable
fun loginscreen(mainActivity: MainActivity, navController: NavHostController) {
    val apis = remember { ViewModelProvider(mainActivity)[LoginApis::class.java] }
    // Read only once on entry, so signing out must also clear this state; clearing storage alone
    // would not recompose the page.
    var userId by remember { mutableStateOf(utils.sharedHelper.getString(mainActivity, utils.userid)) }
    var status by remember { mutableStateOf("") }
    SettingsPage("Account", navController) {
        if (userId.isNotEmpty()) {
            // Name and email are read from storage again on each recomposition, not cached.
            Text("Signed in as " + utils.sharedHelper.getString(mainActivity, utils.username), fontWeight = FontWeight.Bold, fontSize = utils.size15.sp)
            Text(utils.sharedHelper.getString(mainActivity, utils.useremail), fontSize = utils.size14.sp)
            Button(onClick = { apis.signOut(mainActivity); userId = "" }, Modifier.padding(top = 16.dp)) { Text("Sign out") }
        } else {
            Text("Sign in to post prayer requests, say amen and comment.", fontSize = utils.size15.sp)
            // A successful registration leaves the page; a failure shows its text in red below the
            // picker and keeps the user here.
            GoogleAccountPicker { account ->
                apis.register(mainActivity, account) { error -> if (error == null) navController.navigateBack() else status = error }
            }
            if (status.isNotEmpty()) Text(status, color = Color(0xFFC62828), fontSize = utils.size15.sp)
        }
    }
}
