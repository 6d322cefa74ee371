/*
 * Lets the user pick one of a category's images, type a quote over a live preview, and save or
 * share a picture with the quote drawn into it. The image list loads once per category id. The
 * chosen thumbnail index and the typed text are kept as state. Both buttons pass the chosen URL
 * and the text to quoteImage, which builds the bitmap and hands it to saveQuote for Save, or to
 * the shared share values for Share.
 */
package com.velrovan.somaliholybible.view.TextQuotes

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Environment
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.model.imagecatergoriesData
import com.velrovan.somaliholybible.view.AsyncTaskCoroutine
import com.velrovan.somaliholybible.view.CustomShare
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.shareBitmap
import com.velrovan.somaliholybible.view.shareText
import com.velrovan.somaliholybible.view.customShare
import com.velrovan.somaliholybible.view.image.imageUrl
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.view.wallpaper.getBitmapFromURL
import java.io.File

/** Writes a text quote over a chosen image of the category (every image when the category is "null"), then saves or shares it. */
@Composable
fun textquoteseditor(mainActivity: MainActivity, navController: NavHostController, imagecategoryid: String, imagecategoryname: String, index: String) {
    // Null means the list is still loading and shows the spinner below; any list, even an empty
    // one, means loading has finished.
    var images by remember { mutableStateOf<List<imagecatergoriesData>?>(null) }
    // An index that is not a number falls back to the first image; a number past the end is kept
    // and simply matches no image.
    var chosen by remember { mutableIntStateOf(index.toIntOrNull() ?: 0) }
    var quote by remember { mutableStateOf("") }
    LaunchedEffect(imagecategoryid) {
        // The string "null" is sent as a null category. Any exception gives an empty list, so no
        // thumbnails appear and both buttons stay disabled.
        images = try { RetrofitClient.api.images(imagecategoryid.takeIf { it != "null" }) } catch (e: Exception) { emptyList() }
    }
    CustomShare(shareBitmap, textContent = shareText, content = {
        SettingsPage(if (imagecategoryname == "null") "Write a text quote" else imagecategoryname, navController) {
            // While the list is loading, the page body is only a spinner.
            val list = images ?: return@SettingsPage CircularProgressIndicator()
            // getOrNull turns an out-of-range choice into a null URL, which disables Save and
            // Share. For example, index 5 with three images gives null.
            val url = list.getOrNull(chosen)?.let { imageUrl(it.image) }
            Box(Modifier.fillMaxWidth().aspectRatio(0.75f), contentAlignment = Alignment.Center) {
                AsyncImage(url, null, Modifier.fillMaxWidth().aspectRatio(0.75f), contentScale = ContentScale.Crop)
                // This is a preview only: quoteImage draws the quote into the saved image
                // separately, with its own sizing.
                Text(quote, Modifier.padding(16.dp), color = Color.White, fontSize = 22.sp, textAlign = TextAlign.Center)
            }
            Row(Modifier.horizontalScroll(rememberScrollState()).padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                list.forEachIndexed { i, item ->
                    AsyncImage(imageUrl(item.image), item.image_name, Modifier.size(64.dp).clickable { chosen = i }
                        .then(if (i == chosen) Modifier.border(2.dp, Color.Black) else Modifier), contentScale = ContentScale.Crop)
                }
            }
            OutlinedTextField(quote, { quote = it }, Modifier.fillMaxWidth(), label = { Text("Your quote") })
            Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                // Save builds the bitmap with quoteImage, then writes it with saveQuote once it is
                // ready.
                Button(onClick = { quoteImage(mainActivity, url, quote) { saveQuote(mainActivity, it) } }, enabled = url != null) { Text("Save") }
                // Share stores the bitmap and the quote in shareBitmap and shareText before it
                // sets customShare.targetState.
                Button(onClick = {
                    quoteImage(mainActivity, url, quote) { shareBitmap = it; shareText = quote; customShare.targetState = true }
                }, enabled = url != null) { Text("Share") }
            }
        }
    }, activity = mainActivity)
}

/** Fetches the image at [url] and writes [quote] across its middle, then hands the result to [done] on the main thread. */
private fun quoteImage(mainActivity: MainActivity, url: String?, quote: String, done: (Bitmap) -> Unit) {
    object : AsyncTaskCoroutine<Int, Bitmap?>() {
        /**
         * A failed download gives a null result, and then done is never called.
         */
        override fun doInBackground(vararg params: Int?): Bitmap? = getBitmapFromURL(url)?.let { source ->
            val image = source.copy(Bitmap.Config.ARGB_8888, true)
            // The text size scales with the image: a 1080 px wide image gets 108 px text.
            val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { color = android.graphics.Color.WHITE; textSize = image.width / 10f }
            // Lines wrap at nine tenths of the width, which is 972 px for that image.
            val layout = StaticLayout.Builder.obtain(quote, 0, quote.length, paint, image.width * 9 / 10)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build()
            // Shifting right by a twentieth of the width (54 px) leaves equal margins on both
            // sides of the 972 px block. The vertical shift centres the block, and a block taller
            // than the image gets a negative shift and is cut off at the top and bottom.
            Canvas(image).apply { translate(image.width / 20f, (image.height - layout.height) / 2f); layout.draw(this) }
            image
        }

        override fun onPostExecute(result: Bitmap?) {
            // On a null result nothing happens, so a failed fetch shows no message.
            result?.let(done)
        }
    }.execute()
}

/** Saves a quote image to DCIM/<app name>/Quotes/QUOTE_<time>.jpg. */
private fun saveQuote(mainActivity: MainActivity, bitmap: Bitmap) {
    // Spaces are removed from the app name, and mkdirs does nothing when the folder already
    // exists.
    val folder = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
        mainActivity.getString(R.string.app_name).replace(" ", "") + File.separator + "Quotes"
    ).apply { mkdirs() }
    // A millisecond timestamp names each file. The bitmap is written as JPEG at quality 100, and
    // use closes the stream afterwards.
    File(folder, "QUOTE_${System.currentTimeMillis()}.jpg").outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    utils.ToastMessage(mainActivity, mainActivity.getString(R.string.label_saved_in_Gallery))
}
