package com.velrovan.somaliholybible.view

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.velrovan.somaliholybible.MainActivity
import java.io.File
import com.velrovan.somaliholybible.view.home.noRippleClickable

/** The picture and text the share overlay offers; state-backed so the overlay shows what was set last. */
var shareBitmap: Bitmap? by mutableStateOf(null)
var shareText: String by mutableStateOf("")

/** Whether the share overlay is open. */
val customShare = MutableTransitionState(false)

/** Draws [content] with the share overlay over it while [customShare] is open: a preview and a Share button that hands [bitmap] (or [imageUri]) and [textContent] to Android's share sheet. */
@Composable
fun CustomShare(bitmap: Bitmap?, imageUri: Uri? = null, textContent: String, content: @Composable () -> Unit, activity: MainActivity) {
    Box(Modifier.fillMaxSize()) {
        content()
        AnimatedVisibility(visibleState = customShare) {
            Box(
                Modifier.fillMaxSize().background(Color(0xAA000000)).noRippleClickable { customShare.targetState = false },
                contentAlignment = Alignment.Center
            ) {
                Column(
                    Modifier.padding(24.dp).background(Color.White, RoundedCornerShape(10.dp)).padding(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    bitmap?.let { Image(it.asImageBitmap(), "Share preview", Modifier.heightIn(max = 320.dp)) }
                    if (textContent.isNotEmpty()) Text(textContent, color = Color.Black)
                    Row {
                        TextButton(onClick = { customShare.targetState = false }) { Text("Close") }
                        TextButton(onClick = {
                            customShare.targetState = false
                            shareContent(activity, imageUri ?: bitmap?.let { imageForShare(activity, it) }, textContent)
                        }) { Text("Share") }
                    }
                }
            }
        }
    }
}

/** Writes [bitmap] to the app's share folder, so that the app chosen in the share sheet can read it. */
fun imageForShare(activity: MainActivity, bitmap: Bitmap): Uri {
    val file = File(File(activity.cacheDir, "shared").apply { mkdirs() }, "share.jpg")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    return FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
}

/** Hands [uri] (an image) and [text] to Android's share sheet. */
fun shareContent(activity: MainActivity, uri: Uri?, text: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = if (uri != null) "image/jpeg" else "text/plain"
        uri?.let { putExtra(Intent.EXTRA_STREAM, it); addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) }
        if (text.isNotEmpty()) putExtra(Intent.EXTRA_TEXT, text)
    }
    activity.startActivity(Intent.createChooser(intent, null))
}
