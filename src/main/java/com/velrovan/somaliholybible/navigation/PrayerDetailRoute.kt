/*
 * Rebuilds one prayer post from twelve route strings and opens PrayerDetailview with them. Text
 * fields go through toString, while counts and flags go through Integer.parseInt, so whatever
 * navigates here must supply every numeric value as digits.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.PrayerRequest.PrayerDetailview

internal class PrayerDetailRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val name = backStackEntry.arguments?.getString("name").toString()
        val postid = backStackEntry.arguments?.getString("post_id").toString()
        val postTimeStatus = backStackEntry.arguments?.getString("time_of_post_status").toString()
        // Each numeric argument is required. A missing one throws NullPointerException at !!, and
        // text such as "3k" throws NumberFormatException, while "12" becomes 12.
        val amenCount = Integer.parseInt(backStackEntry.arguments?.getString("count_of_amen")!!)
        val prayingCount = Integer.parseInt(backStackEntry.arguments?.getString("count_of_praying")!!)
        val commentCount = Integer.parseInt(backStackEntry.arguments?.getString("count_of_command")!!)
        val text = backStackEntry.arguments?.getString("post_text").toString()
        val tags_ids = backStackEntry.arguments?.getString("tags_ids").toString()
        val fromprayerrequst = Integer.parseInt(backStackEntry.arguments?.getString("fromprayerreq")!!)
        val editStatus = Integer.parseInt(backStackEntry.arguments?.getString("edit_status")!!)
        val index = Integer.parseInt(backStackEntry.arguments?.getString("index")!!)
        val userid = backStackEntry.arguments?.getString("user_id").toString()

        // The call is positional and its order differs from the reading order above: userid comes
        // before editStatus, index and fromprayerrequst. It must match PrayerDetailview's
        // parameter order, and swapped strings or ints would still compile.
        PrayerDetailview(
            mainActivity,
            navController,
            name,
            postid,
            postTimeStatus,
            amenCount,
            prayingCount,
            commentCount,
            text,
            tags_ids,
            userid,
            editStatus,
            index,
            fromprayerrequst
        )

    }
}
