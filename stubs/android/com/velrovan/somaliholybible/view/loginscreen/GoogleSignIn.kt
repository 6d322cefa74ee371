// Stand-in for Google Sign-In, which is not available here. Its account picker is a plain form: the user's name and
// e-mail are taken as given and handed back as the signed-in account, once both are filled.
package com.velrovan.somaliholybible.view.loginscreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The account that sign-in gives back. */
data class GoogleSignInAccount(val displayName: String, val email: String)

/** The account picker: the user's name and e-mail, and "Continue" to sign in with them; it says which is missing. */
@Composable
fun GoogleAccountPicker(onSignedIn: (GoogleSignInAccount) -> Unit) {
    var name by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var missing by remember { mutableStateOf("") }
    OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), label = { Text("Your name") })
    OutlinedTextField(email, { email = it }, Modifier.fillMaxWidth(), label = { Text("Your e-mail") })
    Button(onClick = {
        missing = when {
            name.isBlank() -> "Please write your name first"
            email.isBlank() -> "Please write your e-mail first"
            else -> ""
        }
        if (missing.isEmpty()) onSignedIn(GoogleSignInAccount(name.trim(), email.trim()))
    }) { Text("Continue") }
    if (missing.isNotEmpty()) Text(missing, color = Color(0xFFC62828))
}
