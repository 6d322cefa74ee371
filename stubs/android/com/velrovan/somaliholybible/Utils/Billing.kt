// Stand-in for Google Play Billing, which is not available here. It offers the app's plans and answers every purchase
// unpaid; only a test's own assignment of `paid` makes it answer paid.
package com.velrovan.somaliholybible.Utils

import android.app.Activity

object Billing {
    class Plan(val id: String, val title: String, val price: String)

    val plans = listOf(Plan("premium_monthly", "Monthly", "$0.99 a month"), Plan("premium_yearly", "Yearly", "$9.99 a year"))

    var paid = false

    fun purchase(activity: Activity, productId: String, onResult: (paid: Boolean) -> Unit) = onResult(paid)
}
