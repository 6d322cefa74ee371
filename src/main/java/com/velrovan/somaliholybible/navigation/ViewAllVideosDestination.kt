/*
 * Builds the view-all-videos content: it parses a JSON array from the videoList argument with
 * Gson, runs stringDecode on every field of each Data, and passes the decoded list to
 * ViewAllVideos.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.google.gson.Gson
import com.velrovan.somaliholybible.Entity.ApiEntity.chapterwisevideo.chapterwise_videos.Data
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.commonUI.stringDecode
import com.velrovan.somaliholybible.view.chapterwise_video.ViewAllVideos

@OptIn(ExperimentalAnimationApi::class)
internal class ViewAllVideosDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // The whole video list arrives as one JSON array string under the videoList argument.
        val jsonString = it.arguments?.getString("videoList").toString()
        // Gson fills each Data from the JSON fields, so the values are still encoded at this
        // point.
        val obj = Gson().fromJson(jsonString, Array<Data>::class.java)
        // every field of each video arrives encoded
        val retList: List<Data> = obj.map { i: Data ->
            Data(
                stringDecode(i.book_num),
                stringDecode(i.chapter_id),
                stringDecode(i.id),
                stringDecode(i.version_id),
                stringDecode(i.videoDuration),
                stringDecode(i.video_name),
                stringDecode(i.video_thumbimage),
                stringDecode(i.video_url),
                stringDecode(i.videouploadtype)
            )
        }
        // The screen gets the newly built decoded copies, not the objects Gson parsed.
        ViewAllVideos(mainActivity,navController,retList)

    }

}
