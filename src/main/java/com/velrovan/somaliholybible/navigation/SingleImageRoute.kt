/*
 * Opens one image from a list carried in the route. "imageList" holds a JSON array that Gson turns
 * into imagecatergoriesData objects. Each of their four text fields is URL-decoded as UTF-8 into a
 * new list, which singleimage receives with the "index" and "value" strings.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.google.gson.Gson
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.model.imagecatergoriesData
import com.velrovan.somaliholybible.view.image.singleimage
import com.velrovan.somaliholybible.view.utils

import java.net.URLDecoder
import java.nio.charset.StandardCharsets

internal class SingleImageRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        utils.readingplanScreenHandler = Screen.singleimage.route
        utils.screenBackCondition = "ImageScreen"
        val arguments = backStackEntry.arguments

        val stringArray = arguments?.getString("imageList").toString()
        val gson = Gson()
        // Gson maps the JSON array straight onto an array type, so each element's fields still
        // hold their encoded text.
        val booksArray = gson.fromJson(stringArray, Array<imagecatergoriesData>::class.java)
        val booksList: List<imagecatergoriesData> = booksArray.toList()
        val imageList = ArrayList<imagecatergoriesData>()

        // The image list arrives URL-encoded in the route argument
        booksList.forEach {
            val cp = URLDecoder.decode(it.copyright, StandardCharsets.UTF_8.toString())
            val im = URLDecoder.decode(it.image, StandardCharsets.UTF_8.toString())
            val imid = URLDecoder.decode(it.image_id, StandardCharsets.UTF_8.toString())
            val imna = URLDecoder.decode(it.image_name, StandardCharsets.UTF_8.toString())
            imageList.add(imagecatergoriesData(cp, im, imid, imna))
        }


        // index and value stay strings here; a missing one becomes "null".
        val index = arguments?.getString("index").toString()
        val focuesd = arguments?.getString("value").toString()




        singleimage(imageList, index, mainActivity, navController, focuesd)
    }
}
