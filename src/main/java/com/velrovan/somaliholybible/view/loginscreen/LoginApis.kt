package com.velrovan.somaliholybible.view.loginscreen

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.view.utils
import kotlinx.coroutines.launch

/** The account's calls to the app's backend; the signed-in account is remembered on the device. */
class LoginApis : ViewModel() {
    /** Registers [account] with the backend and keeps it; [done] gets an error text, or null once signed in. */
    fun register(context: Context, account: GoogleSignInAccount, done: (String?) -> Unit) = viewModelScope.launch {
        val user = try {
            RetrofitClient.api.register(account.displayName, account.email).body()?.data
        } catch (failed: Exception) {
            null
        }
        if (user == null) done("Could not sign in, please try again") else {
            utils.sharedHelper.putString(context, utils.userid, user.user_id)
            utils.sharedHelper.putString(context, utils.username, user.name)
            utils.sharedHelper.putString(context, utils.useremail, user.email)
            done(null)
        }
    }

    fun signOut(context: Context) = utils.sharedHelper.remove(context, utils.userid, utils.username, utils.useremail)
}
