/*
 * Builds a square verse picture as an Android Bitmap and lets the user pick its background, then
 * save it to the gallery or share it. composeVerseImage paints a background resource and a wrapped
 * text layout onto a 720×720 canvas. verseimage and Imageedit each remember that bitmap keyed on
 * their settings, so it is redrawn only when one of them changes. Both hand the bitmap to
 * VerseImagePage, which shows it, gives it to a screenshot state for the Save and Share buttons,
 * and places the screen's own controls between the picker and the buttons.
 */
package com.velrovan.somaliholybible.view.verseeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.view.SettingsPage
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.view.ScreenshotState
import com.velrovan.somaliholybible.view.imageForShare
import com.velrovan.somaliholybible.view.shareContent
import java.io.File

/** The backgrounds a verse image can take (placeholders). */
private val backgrounds = listOf(R.drawable.verse_bg1, R.drawable.verse_bg2, R.drawable.verse_bg3)

/** Draws [text] over background [background] (index into [backgrounds]) at [textSize] px, in [color], aligned [align]. */
private fun composeVerseImage(context: Context, background: Int, text: String, textSize: Float, color: Int, align: Layout.Alignment): Bitmap {
    // The output is always 720×720 pixels, whatever the screen size.
    val bitmap = Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // coerceIn clamps the index, so 5 becomes 2 and -1 becomes 0; if decoding returns null the
    // background stays transparent.
    BitmapFactory.decodeResource(context.resources, backgrounds[background.coerceIn(backgrounds.indices)])
        ?.let { canvas.drawBitmap(it, null, Rect(0, 0, 720, 720), null) }
    val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply { this.color = color; this.textSize = textSize }
    // Wrapping width 640 plus the 40 px left shift below leaves a 40 px margin on each side.
    val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, 640).setAlignment(align).build()
    // Centres the text block vertically: a 200 px tall layout starts at (720 - 200) / 2 = 260. A
    // layout taller than 680 px would give less than 20, so it is pinned 20 px from the top.
    canvas.translate(40f, ((720 - layout.height) / 2f).coerceAtLeast(20f))
    layout.draw(canvas)
    return bitmap
}

/** Writes [bitmap] to the app's gallery folder (DCIM/<app name>/Image), as the image download does; returns the file. */
private fun saveToGallery(mainActivity: MainActivity, bitmap: Bitmap): File {
    val folder = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
        mainActivity.resources.getString(R.string.app_name).replace(" ", "") + File.separator + "Image"
    )
    if (!folder.exists()) folder.mkdirs()
    // The millisecond timestamp gives each save its own file name.
    val file = File(folder, "IMG_verse_" + System.currentTimeMillis() + ".jpg")
    // use closes the stream even when compress throws; JPEG quality 95 of 100.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.label_saved_in_Gallery))
    return file
}

/** The shown image, the background picker and the Save / Share buttons, shared by both verse-image screens. */
@Composable
private fun VerseImagePage(
    mainActivity: MainActivity, navController: NavHostController, title: String, image: Bitmap,
    background: Int, onBackground: (Int) -> Unit, controls: @Composable () -> Unit
) {
    // The screenshot state is given the current image on each recomposition, so Save and Share
    // work on the bitmap being shown.
    val screenshotState = rememberScreenshotState()
    screenshotState.bitmap = image
    SettingsPage(title, navController) {
        Image(image.asImageBitmap(), "Verse image", Modifier.fillMaxWidth())
        Row {
            // Each thumbnail's index is passed to onBackground; the selected one gets a 3 dp black
            // border, the others none.
            backgrounds.forEachIndexed { i, res ->
                Image(painterResource(res), "Background " + (i + 1), Modifier.padding(4.dp).size(48.dp)
                    .border(if (i == background) 3.dp else 0.dp, Color.Black).clickable { onBackground(i) })
            }
        }
        controls()
        Row {
            // Both buttons act only when capture gives a non-null bitmap.
            TextButton({ screenshotState.capture()?.let { saveToGallery(mainActivity, it) } }) { Text("Save image") }
            TextButton({ screenshotState.capture()?.let { shareContent(mainActivity, imageForShare(mainActivity, it), "") } }) { Text("Share image") }
        }
    }
}

/** The verse [index] (its text) on a background the user picks; saved to the gallery or shared as an image, or edited. */
@Composable
fun verseimage(mainActivity: MainActivity, navController: NavHostController, index: String?, booknum: String?, chapternum: String?) {
    // Starts on the first background.
    var background by remember { mutableIntStateOf(0) }
    val text = index.toString()
    // Keyed only on background, so picking another background redraws the image at 40 px, white
    // and centred.
    val image = remember(background) { composeVerseImage(mainActivity, background, text, 40f, android.graphics.Color.WHITE, Layout.Alignment.ALIGN_CENTER) }
    VerseImagePage(mainActivity, navController, "Verse image", image, background, { background = it }) {
        TextButton({
            // The route carries the background index and the text; Uri.encode keeps slashes and
            // spaces in the verse from splitting the path, so the editor opens on the same
            // background.
            navController.navigate(
                Screen.imageeditor.route + "/" + background + "/" + Uri.encode(text) + "/" + booknum + "/" + chapternum
            )
        }) { Text("Edit image") }
    }
}

/** The text colours the editor offers. */
private val textColours = listOf("White" to android.graphics.Color.WHITE, "Yellow" to android.graphics.Color.YELLOW, "Black" to android.graphics.Color.BLACK)

/** Edits the verse image: background [index], text [verseText] with its size, colour and alignment; then save or share. */
@Composable
fun Imageedit(navController: NavHostController, mainActivity: MainActivity, index: String?, verseText: String?, booknum: String?, chapternum: String?) {
    // Here index is the background index from the route; a missing or non-numeric value gives 0.
    var background by remember { mutableIntStateOf(index?.toIntOrNull() ?: 0) }
    var textSize by remember { mutableStateOf(40f) }
    var colour by remember { mutableIntStateOf(android.graphics.Color.WHITE) }
    var align by remember { mutableStateOf(Layout.Alignment.ALIGN_CENTER) }
    val text = verseText.toString()
    // A change to any of the four keys redraws the bitmap; other recompositions reuse it.
    val image = remember(background, textSize, colour, align) { composeVerseImage(mainActivity, background, text, textSize, colour, align) }
    VerseImagePage(mainActivity, navController, "Edit image", image, background, { background = it }) {
        Row {
            // Size moves in steps of 4 px between 16 and 96: 40 becomes 36, and 16 stays 16.
            TextButton({ textSize = (textSize - 4f).coerceAtLeast(16f) }) { Text("A-") }
            TextButton({ textSize = (textSize + 4f).coerceAtMost(96f) }) { Text("A+") }
            textColours.forEach { (name, value) -> TextButton({ colour = value }) { Text(name) } }
        }
        Row {
            // For left-to-right text ALIGN_NORMAL is left and ALIGN_OPPOSITE is right.
            listOf("Left" to Layout.Alignment.ALIGN_NORMAL, "Centre" to Layout.Alignment.ALIGN_CENTER, "Right" to Layout.Alignment.ALIGN_OPPOSITE)
                .forEach { (name, value) -> TextButton({ align = value }) { Text(name) } }
        }
    }
}
