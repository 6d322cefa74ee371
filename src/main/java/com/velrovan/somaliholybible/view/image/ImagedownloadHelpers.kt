/*
 * Downloads page images, saves or shares them, and reports them, plus a few Compose pieces for the
 * image screen. Imagedownbitmap and Imagedownbitmapshare fetch an image with getBitmapFromURL
 * inside an AsyncTaskCoroutine and stamp the app name on it with addWaterMark. The first passes
 * the result to saveMediaToStorage, which writes it under the path folderpath builds. The second
 * passes it to the shared share overlay state (shareBitmap, shareText, customShare). Results reach
 * the UI only through MutableState flags handed in by callers and through globals such as
 * utils.ALERTCONTENT, adchanger and loadinDialogAdsaved.
 */
package com.velrovan.somaliholybible.view.image

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.Entity.gentral_model.nativead_model
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.home.adchanger
import com.velrovan.somaliholybible.view.home.intersitialAfterSave
import com.velrovan.somaliholybible.view.intertialAdsCondition
import com.velrovan.somaliholybible.view.loadinDialogAdsaved
import com.velrovan.somaliholybible.view.AsyncTaskCoroutine
import com.velrovan.somaliholybible.view.shareBitmap
import com.velrovan.somaliholybible.view.shareText
import com.velrovan.somaliholybible.view.customShare
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.view.wallpaper.getBitmapFromURL
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keep this path identical to the one built in saveMediaToStorage, since the exists check there
 * uses this result. Spaces are removed from the app name, so "Somali Bible" becomes
 * DCIM/SomaliBible/Image/IMG_<id>.jpg.
 */
fun folderpath(image_id: String, mainActivity: MainActivity): File {
    val name =
        android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM)
            .toString() + File.separator + mainActivity.resources.getString(
            com.velrovan.somaliholybible.R.string.app_name
        ).replace(
            " ", ""
        ) + File.separator + "Image"
    // Only File objects are built here, and nothing is created on disk, so a writer must call
    // mkdirs on the parent first.
    val filepath = File(name)
    val filename = "IMG_$image_id.jpg"
    return File(filepath, filename)
}

/**
 * Writes the bitmap as a JPEG at quality 100, but only when no file for this image_id exists yet.
 * A repeat save of an image whose IMG_<id>.jpg is already present does nothing: no message, no ad
 * and no change to state or toast.
 */
fun saveMediaToStorage(
    bitmap: Bitmap,
    mainActivity: MainActivity,
    index: Int,
    state: MutableState<Boolean>,
    urlwithad: ArrayList<nativead_model>,
    toast: MutableState<Boolean>,
    coroutineScope: CoroutineScope
) {
    // Failures, including an index outside urlwithad, replace the saved message with the error,
    // and state stays unchanged.
    try {
        // This lookup is the first step, so an out-of-range index throws before any ad callback is
        // registered or any file is touched.
        val file = folderpath(urlwithad[index].image_id, mainActivity)
        // For example, saving image_id 42 twice writes IMG_42.jpg once; the second call sees the
        // file and skips the whole branch.
        if (!file.exists()) {

            // show ads
            intertialAdsCondition(mainActivity, {
                // The first callback raises loadinDialogAdsaved before calling
                // intersitialAfterSave, so the loading flag is already on when that call starts.
                loadinDialogAdsaved.value = true
                intersitialAfterSave(
                    mainActivity, loadinDialogAdsaved, toast, coroutineScope
                )
            }, {
                // The second callback shows the saved message directly, clearing the loading flag,
                // raising toast and resetting adchanger.
                loadinDialogAdsaved.value = false
                utils.ALERTCONTENT =
                    mainActivity.resources.getString(com.velrovan.somaliholybible.R.string.label_saved_in_Gallery)
                toast.value = true
                adchanger.value = false
            })


            // Save the bitmap to a file
            val filepath1 =
                android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM)
                    .toString() + File.separator + mainActivity.resources.getString(
                    com.velrovan.somaliholybible.R.string.app_name
                ).replace(
                    " ", ""
                ) + File.separator + "Image"
            // This must stay the same path that folderpath builds. Otherwise the exists check
            // above tests a different file from the one written here.
            val filepath = File(filepath1)
            // The result of mkdirs is ignored. If the folder still is not there, FileOutputStream
            // below throws, and the catch reports the error.
            if (!filepath.exists()) filepath.mkdirs()
            val filename = "IMG_${urlwithad[index].image_id}.jpg"
            val file = File(filepath, filename)
            // use closes the stream even when compress throws, and the exception then reaches the
            // catch below.
            val fos = FileOutputStream(file)
            fos.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }

            // Scan the file to add it to the media library
            val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            scanIntent.data = Uri.parse("file://$file")
            mainActivity.sendBroadcast(scanIntent)


            // Only the message text is set here, and toast is not raised. state turns true only
            // after the file has been written and the scan broadcast sent.
            utils.ALERTCONTENT =
                mainActivity.resources.getString(com.velrovan.somaliholybible.R.string.label_saved_in_Gallery)
            adchanger.value = false
            state.value = true
        }

    } catch (e: Exception) {
        // utils.ALERTCONTENT is shared with the saved message, so whichever assignment runs last
        // decides the text shown with toast.
        e.printStackTrace()
        utils.ALERTCONTENT =
            mainActivity.resources.getString(com.velrovan.somaliholybible.R.string.error)
        toast.value = true
    }

}



/**
 * Shown while openDialog is true. "no" or dismissing the dialog only clears the flag, while "yes"
 * clears it and finishes MainActivity.
 */
@Composable
fun SimpleAlertDialog(mainActivity: MainActivity, openDialog: MutableState<Boolean>) {
    if (openDialog.value) {
        AlertDialog(onDismissRequest = {
            openDialog.value = false
        }, buttons = {
            Card(
                modifier = Modifier
                    .width(300.dp)
                    .height(150.dp)
            ) {
                // These texts are literals, unlike the saved and error messages, which come from
                // string resources.
                val dialogText = "Do you want to continue without Internet? You may exit the app."
                val dialogTitle = "Internet connection"
                val dialogConfirmText = "yes"
                val dialogDismissText = "no"
                Column(
                    modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = dialogTitle,
                        fontStyle = FontStyle.Normal
                    )
                    Text(
                        text = dialogText,
                        fontStyle = FontStyle.Normal
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        Button(
                            onClick = {
                                openDialog.value = false
                            }, colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
                        ) {
                            Text(
                                text = dialogDismissText,
                                fontStyle = FontStyle.Normal
                            )
                        }
                        Spacer(modifier = Modifier.width(10.dp))
                        // The flag is cleared before finish, so the dialog is gone from state even
                        // while the activity closes.
                        Button(
                            onClick = {
                                openDialog.value = false
                                mainActivity.finish()
                            },
                            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
                        ) {
                            Text(
                                text = dialogConfirmText,
                                fontStyle = FontStyle.Normal
                            )
                        }
                    }
                }
            }
        })
    }
}

/**
 * Shows a dialog with no buttons at all, which closes only through onDismissRequest, for example a
 * tap outside.
 */
@Composable
fun AlertDialog(mainActivity: MainActivity, openDialog: MutableState<Boolean>) {
    if (openDialog.value) {
        // The named arguments onDismissRequest and buttons make this call resolve to the Material
        // AlertDialog, not back to this function.
        AlertDialog(onDismissRequest = {
            openDialog.value = false
        }, buttons = {})
    }
}

/**
 * A bottom sheet with a transparent background, no elevation and empty screen content, whose sheet
 * body is BottomSheetimage.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MainScreenimage(
    sheetState: ModalBottomSheetState,
    navController: NavController,
    mainActivity: MainActivity
) {
    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetimage(navController, sheetState, mainActivity)
        },
        sheetState = sheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        content = {}
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetimage(
    navController: NavController,
    sheetState: ModalBottomSheetState,
    mainActivity: MainActivity
) {
    // There may be no keyboard controller, hence the safe calls below.
    val controller = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()
    // While utils.activity is null, the sheet renders nothing.
    if (utils.activity != null) {
        // The lambda taking a report hides the keyboard and the sheet, then sends it. The last
        // lambda only hides them. The first does nothing.
        ReportScreen(
            {}, mainActivity,
            { report ->
                scope.launch {
                    controller?.hide()
                    // sheetState.hide is a suspend call, which is why it runs inside scope.launch.
                    sheetState.hide()
                }
                // This sits outside the launch, so the report is sent at once without waiting for
                // the sheet to finish hiding.
                reportApi(mainActivity, report)
            },
            {
                scope.launch {
                    controller?.hide()
                    sheetState.hide()
                }
            }
        )
    }
}

/** The image pager: the pages, then (while [show]) the action row, then the footer. */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun QuoteImagePager(
    pageContent: @Composable (page: Int) -> Unit,
    pageCount: Int,
    pagerState: PagerState,
    modifier: Modifier,
    show: Boolean,
    actions: @Composable ColumnScope.() -> Unit,
    footer: @Composable ColumnScope.() -> Unit
) {
    // weight(1f) gives the pager all the height left after the actions row and the footer are
    // measured.
    Column(Modifier.fillMaxSize()) {
        HorizontalPager(count = pageCount, state = pagerState, modifier = modifier.weight(1f)) { page -> pageContent(page) }
        if (show) actions()
        footer()
    }
}

/** A copy of [bitmap] with the app's name written in its bottom right corner. */
fun addWaterMark(bitmap: Bitmap, mainActivity: MainActivity): Bitmap? {
    // The copy is made mutable so Canvas can draw on it, and the caller's bitmap is left unmarked.
    val marked = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = android.graphics.Color.WHITE
        // The text size scales with width: a 1080 px wide image gets 90 px text.
        textSize = marked.width / 12f
        textAlign = Paint.Align.RIGHT
        setShadowLayer(2f, 1f, 1f, android.graphics.Color.BLACK)
    }
    // With right alignment, x is the text's right edge. For a 1080×1920 image that is x = 1035 and
    // baseline y = 1875, so the text sits half a text size in from the right and bottom.
    Canvas(marked).drawText(
        mainActivity.resources.getString(com.velrovan.somaliholybible.R.string.app_name),
        marked.width - paint.textSize / 2, marked.height - paint.textSize / 2, paint
    )
    return marked
}

/** Sends a report on the image last opened in the info sheet ([imageid]) to the backend. */
fun reportApi(mainActivity: MainActivity, report: String) {
    // The coroutine runs in the activity's lifecycle scope, so it is cancelled if the activity is
    // destroyed. imageid is read when it runs, not when the report was typed.
    mainActivity.lifecycleScope.launch {
        // Both a thrown exception and a non-2xx response count as not sent.
        val sent = try { RetrofitClient.api.image_report(imageid, report).isSuccessful } catch (failed: Exception) { false }
        utils.ToastMessage(mainActivity, if (sent) "Thank you for your report" else "Could not send your report, please try again")
    }
}

/** Downloads the page's image, watermarks it and saves it to the gallery folder of [folderpath]. */
fun Imagedownbitmap(
    mainActivity: MainActivity,
    getindex: Int,
    urlwithad: ArrayList<nativead_model>,
    imagedownload: MutableState<Boolean>,
    bitmapconvert: MutableState<Boolean>,
    circlealert: MutableState<Boolean>,
    hider: MutableState<Boolean>,
    bitmapshare: MutableState<Bitmap?>,
    toast: MutableState<Boolean>,
    coroutineScope: CoroutineScope
) {
    // onPreExecute raises hider and circlealert. onPostExecute later clears circlealert but leaves
    // hider set.
    object : AsyncTaskCoroutine<Int, Bitmap?>() {
        override fun onPreExecute() {
            hider.value = true
            circlealert.value = true
        }

        /**
         * A null download skips the watermark and yields null. An index outside urlwithad throws
         * here, in the background step.
         */
        override fun doInBackground(vararg params: Int?): Bitmap? =
            getBitmapFromURL(urlwithad[getindex].image_url)?.let { addWaterMark(it, mainActivity) }

        override fun onPostExecute(result: Bitmap?) {
            bitmapshare.value = result
            // With a null result nothing is saved and no message is set, but bitmapshare still
            // becomes null. imagedownload is the flag saveMediaToStorage sets to true after
            // writing.
            if (result != null) saveMediaToStorage(result, mainActivity, getindex, imagedownload, urlwithad, toast, coroutineScope)
            // circlealert is cleared only after saveMediaToStorage returns, so the indicator stays
            // up through the file write and media scan.
            circlealert.value = false
        }
    }.execute()
}

/** Downloads the page's image, watermarks it and opens the share overlay with it. */
fun Imagedownbitmapshare(
    mainActivity: MainActivity,
    getindex: Int,
    urlwithad: ArrayList<nativead_model>,
    imagedownload: MutableState<Boolean>,
    bitmapconvert: MutableState<Boolean>,
    circlealert: MutableState<Boolean>,
    hider: MutableState<Boolean>,
    bitmapshare: MutableState<Bitmap?>
) {
    object : AsyncTaskCoroutine<Int, Bitmap?>() {
        override fun onPreExecute() {
            hider.value = true
            circlealert.value = true
        }

        /**
         * This is the same download and watermark step as Imagedownbitmap, read at getindex.
         */
        override fun doInBackground(vararg params: Int?): Bitmap? =
            getBitmapFromURL(urlwithad[getindex].image_url)?.let { addWaterMark(it, mainActivity) }

        override fun onPostExecute(result: Bitmap?) {
            bitmapshare.value = result
            // The shared share globals are overwritten even with null. customShare opens only when
            // a bitmap was actually produced.
            shareBitmap = result
            shareText = ""
            customShare.targetState = result != null
            circlealert.value = false
        }
    }.execute()
}
