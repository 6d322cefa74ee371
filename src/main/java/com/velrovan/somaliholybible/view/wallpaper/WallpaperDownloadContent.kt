/*
 * Draws the top action row of a wallpaper viewer page, with favourite, download, share and
 * set-as-wallpaper icons for the wallpaper at the current pager index in urlwithad. On every
 * composition it first recomputes wallpaperdownload from whether the image file already exists on
 * disk, and delete_checker from the favourites view model; those two flags then pick which icons
 * are drawn. Click handlers write to the MutableState objects passed into the constructor, or hand
 * them on to walldownbitmap and walldownbitmapshare, so the hosting screen reacts by showing
 * dialogs, progress or toasts. Entries whose image_id is "ad" get an inverted tint and have their
 * actions disabled.
 */
package com.velrovan.somaliholybible.view.wallpaper

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import com.velrovan.somaliholybible.Entity.gentral_model.nativead_model
import com.velrovan.somaliholybible.Entity.roomEntity.wallpaper_favourite
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.view.checkForInternet
import com.velrovan.somaliholybible.view.home.adchanger
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.wallpaperfavourite_viewmodel
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps every piece of screen state by reference rather than owning any, so the flags it sets
 * (toast, alert, alertset, bitmapshare and the rest) are the same objects the caller observes.
 * thisColumn is passed in because Modifier.weight for the row is only reachable inside a
 * ColumnScope.
 */
class WallpaperDownloadContent(private val toast: MutableState<Boolean>, private val mainActivity: MainActivity, private val favouriteviewmodel: wallpaperfavourite_viewmodel, private val delete_checker: MutableState<Boolean>, private val alert: MutableState<Boolean>, private val urlwithad: ArrayList<nativead_model>, private val bitmapconver: MutableState<Boolean>, private val coroutineScope: CoroutineScope, private val getindexForWallpaperDelegate: State<Int>, private val bitmapconvert: MutableState<Boolean>, private val circlealert: MutableState<Boolean>, private val bitmapshare: MutableState<Bitmap?>, private val hider: MutableState<Boolean>, private val alertset: MutableState<Boolean>, private val wallpaperdownload: MutableState<Boolean>, private val isDark: Boolean, private val thisColumn: ColumnScope, private val ifImageShowDelegate: State<Boolean>,  private val bool: MutableState<Boolean>
) {
    // Read on every access so click handlers see the page that is current when tapped
    private val wallpaperIndex: Int
        get() = getindexForWallpaperDelegate.value

    /**
     * Writes wallpaperdownload and delete_checker during composition, before drawing anything, so
     * the icons below always reflect the page now shown. Nothing is drawn when urlwithad is empty,
     * when ifImageShowDelegate is false, or when bool is true.
     */
    @Composable
    fun Content() {
        // The file name is the img_ string resource followed by the current item's image_id. For
        // example, an id of 57 at index 2 gives that prefix plus "57". When the index is past the
        // end of the list, the id part is dropped.
        wallpaperdownload.value = run {
            var alreadySaved = false
            if (urlwithad.isNotEmpty()) {
                val filePath =
                    mainActivity.resources.getString(R.string.img_) + (if (urlwithad.size > wallpaperIndex) urlwithad[if (urlwithad.size > wallpaperIndex) wallpaperIndex else 0].image_id.toString() else "")
                // Only the existence of the resolved file is checked; its contents are not, so any
                // file at that path counts as already saved.
                val fileExists: Boolean = wallpaperFilePath(filePath, mainActivity).exists()
                alreadySaved = fileExists
            }
            alreadySaved
        }
        if (urlwithad.isNotEmpty()) {
            delete_checker.value = run {
                var isFavourite = false
                if (((urlwithad.isNotEmpty()) || (urlwithad.size <= wallpaperIndex)) && (urlwithad.size >= wallpaperIndex)) {
                    // An index at or past the list size falls back to item 0. For example, with 3
                    // items and index 3, the favourite check runs on the first item's id.
                    isFavourite = favouriteviewmodel.checkfavimage(urlwithad[if (urlwithad.size > wallpaperIndex) wallpaperIndex else 0].image_id)
                }
                isFavourite
            }
            if (ifImageShowDelegate.value) {
                // The row takes a fifth of the column's weight and aligns its icons to the top
                // start.
                Row(
                    modifier = with(thisColumn) {
                        Modifier
                            .weight(.2f)
                            .padding(start = 14.dp, top = 10.dp, end = 14.dp)
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // While bool is true the whole icon group is hidden, leaving an empty row.
                    if (bool.value.not()) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            if (delete_checker.value) {
                                // Filled heart, tinted with a fixed pink, shown while the current
                                // image is in favourites; tapping it removes the image.
                                Image(
                                    painter = painterResource(R.drawable.faved),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .padding(top = if (utils.isTabDevice(mainActivity) && checkForInternet(mainActivity)) 0.dp else utils.toppaddingforiconsindownloadpage.dp)
                                        .clickable(interactionSource = utils.interactionSource, indication = null) {
                                            // Passes the index delegate itself rather than its
                                            // value, so the removal reads the page that is current
                                            // at tap time.
                                            removeFromFavourites(urlwithad, mainActivity, favouriteviewmodel, delete_checker, getindexForWallpaperDelegate)
                                        }
                                        .size(utils.iconfortopbar.dp)
                                        .weight(1F),
                                    colorFilter = ColorFilter.tint(Color(android.graphics.Color.parseColor("#fb3958")))
                                )
                            } else {
                                // The outline heart is only drawn when the index is inside the
                                // list. Otherwise no favourite icon appears at all, and the
                                // remaining icons shift to fill the row.
                                if ((urlwithad.isNotEmpty()) && (urlwithad.size > wallpaperIndex)) {
                                    // Disabled for "ad" entries. Its tint flips against the theme
                                    // for ads, black on dark and white on light, and otherwise
                                    // matches the theme.
                                    Image(
                                        painter = painterResource(R.drawable.fav),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .padding(top = if (utils.isTabDevice(mainActivity) && checkForInternet(mainActivity)) 0.dp else utils.toppaddingforiconsindownloadpage.dp)
                                            .clickable(
                                                interactionSource = utils.interactionSource,
                                                indication = null,
                                                enabled = (urlwithad.isNotEmpty()) && (urlwithad[if (urlwithad.size > wallpaperIndex) wallpaperIndex else 0].image_id != "ad")
                                            ) {
                                                addToFavourites()
                                            }
                                            .size(utils.iconfortopbar.dp)
                                            .weight(1F),
                                        colorFilter = ColorFilter.tint(if (urlwithad[if (urlwithad.size > wallpaperIndex) wallpaperIndex else 0].image_id == "ad") if (isDark) Color.Black else Color.White else if (isDark) Color.White else Color.Black)
                                    )
                                }
                            }
                            // Shows a check mark once wallpaperdownload is true, that is, once the
                            // file for this image exists. Otherwise it shows the download arrow.
                            Icon(
                                painter = painterResource(if (wallpaperdownload.value.not()) R.drawable.download else R.drawable.check),
                                contentDescription = "Www",
                                modifier = Modifier
                                    .padding(top = if (utils.isTabDevice(mainActivity) && checkForInternet(mainActivity)) 0.dp else utils.toppaddingforiconsindownloadpage.dp)
                                    .clickable(
                                        interactionSource = utils.interactionSource,
                                        indication = null,
                                        enabled = (urlwithad.isNotEmpty()) && (urlwithad.size > wallpaperIndex) && (urlwithad[if (urlwithad.size > wallpaperIndex) wallpaperIndex else 0].image_id != "ad")
                                    ) {
                                        // Tapping goes through the permission flow in
                                        // downloadWallpaper before any saving is attempted.
                                        downloadWallpaper()
                                    }
                                    .size(utils.iconfortopbar.dp)
                                    .weight(1F)
                                    .clip(RoundedCornerShape(10.dp)),
                                tint = if ((urlwithad.isNotEmpty()) && (urlwithad.size > wallpaperIndex) && (urlwithad[if (urlwithad.size > wallpaperIndex) wallpaperIndex else 0].image_id == "ad")) if (isDark) Color.Black else Color.White else if (isDark) Color.White else Color.Black
                            )
                            // Tint follows three cases: normal theme colour when the index is out
                            // of range, inverted for an "ad" entry, and normal theme colour for
                            // any other entry. Taps are disabled in the first two cases.
                            Icon(imageVector = Icons.Default.Share, contentDescription = "Wee", tint = if ((urlwithad.isNotEmpty()) && (urlwithad.size > wallpaperIndex)) if (urlwithad[if (urlwithad.size > wallpaperIndex) wallpaperIndex else 0].image_id == "ad") if (isDark) Color.Black else Color.White else if (isDark) Color.White else Color.Black else if (isDark) Color.White else Color.Black, modifier = Modifier
                                .padding(top = if (utils.isTabDevice(mainActivity) && checkForInternet(mainActivity)) 0.dp else utils.toppaddingforiconsindownloadpage.dp)
                                .size(utils.iconfortopbar.dp)
                                .weight(1F)
                                .clickable(interactionSource = utils.interactionSource, indication = null, enabled = (urlwithad.isNotEmpty()) && (urlwithad.size > wallpaperIndex) && (urlwithad[if (urlwithad.size > wallpaperIndex) wallpaperIndex else 0].image_id != "ad"
                                        )) {
                                    // Marks the share path with 0, while downloadWallpaper sets 1
                                    // before the same kind of bitmap work.
                                    wallpaperIndexsforscreen = 0
                                    if ((urlwithad.isNotEmpty()) && (urlwithad.size > wallpaperIndex)) {
                                        if (checkForInternet(mainActivity)) {
                                            // Reports a view for this image id before building the
                                            // share bitmap, and only when a connection is present.
                                            wallpaper_watch_count_api(
                                                mainActivity, if (urlwithad.size > wallpaperIndex) urlwithad[if (urlwithad.size > wallpaperIndex) wallpaperIndex else 0].image_id else ""
                                            )
                                            // Cleared first so any observer of bitmapshare sees
                                            // null until walldownbitmapshare supplies the new
                                            // bitmap.
                                            bitmapshare.value =
                                                null
                                            walldownbitmapshare(
                                                mainActivity,
                                                wallpaperIndex,
                                                urlwithad,
                                                wallpaperdownload,
                                                bitmapconvert,
                                                circlealert,
                                                hider,
                                                bitmapconver,
                                                bitmapshare,
                                            )
                                        } else {
                                            // Offline taps only show the no-internet message; no
                                            // state is changed.
                                            utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
                                        }
                                    } else {
                                        utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
                                    }
                                })
                            // The set-as-wallpaper icon does no work itself. It only raises
                            // alertset so the host can show its dialog, and it is disabled for
                            // "ad" entries and out-of-range indexes.
                            Icon(painter = painterResource(id = R.drawable.ic_baseline_wallpaper_24), contentDescription = null, tint = if ((urlwithad.isNotEmpty()) && (urlwithad.size > wallpaperIndex) && (urlwithad[if (urlwithad.size > wallpaperIndex) wallpaperIndex else 0].image_id == "ad"
                                    )
                            ) if (isDark) Color.Black else Color.White else if (isDark) Color.White else Color.Black, modifier = Modifier
                                .padding(top = if (utils.isTabDevice(mainActivity) && checkForInternet(mainActivity)) 0.dp else utils.toppaddingforiconsindownloadpage.dp)
                                .size(utils.iconfortopbar.dp)
                                .weight(1F)
                                .clickable(interactionSource = utils.interactionSource, indication = null, enabled = (urlwithad.isNotEmpty()) && (urlwithad.size > wallpaperIndex) && (urlwithad[if (urlwithad.size > wallpaperIndex) wallpaperIndex else 0].image_id != "ad")) {
                                    alertset.value = true
                                })
                        }
                    }

                }
            }
        }
    }

    /**
     * Runs only from the outline heart, which is disabled for "ad" entries, so ad placeholders are
     * never stored as favourites.
     */
    private fun addToFavourites() {
        if (urlwithad.isNotEmpty()) {
            // Reads the message through utils.activity, which must be non-null here because the !!
            // operator throws otherwise. The shared alert text is set before toast is raised so
            // the host shows the right message.
            utils.ALERTCONTENT = utils.activity!!.resources.getString(R.string.label_Added_To_Favourites)
            toast.value = true
            adchanger.value = false
            // Stores the current item's image_id and image_url, with 0 as the first field and the
            // current time in milliseconds as the last.
            favouriteviewmodel.insertimages(
                wallpaper_favourite(
                    0,
                    urlwithad[if (urlwithad.size > wallpaperIndex) wallpaperIndex else 0].image_id,
                    urlwithad[if (urlwithad.size > wallpaperIndex) wallpaperIndex else 0].image_url,
                    Calendar.getInstance().timeInMillis
                )
            )
            if (urlwithad.isNotEmpty()) {
                // Queries the view model again after the insert, so the filled heart appears only
                // if the lookup now reports the image as a favourite.
                delete_checker.value = favouriteviewmodel.checkfavimage(urlwithad[if (urlwithad.size > wallpaperIndex) wallpaperIndex else 0].image_id)
            }
            // A view is reported for the image each time it is added to favourites.
            wallpaper_watch_count_api(mainActivity, urlwithad[if (urlwithad.size > wallpaperIndex) wallpaperIndex else 0].image_id)
        }
    }

    /**
     * Sets wallpaperIndexsforscreen to 1, then saves if the storage or media permission is held, or else
     * asks for it.
     */
    private fun downloadWallpaper() {
        wallpaperIndexsforscreen = 1
        // On API 33 and later the media-images permission is checked; on older versions the
        // external-storage write permission is checked.
        val permission = if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES" else "android.permission.WRITE_EXTERNAL_STORAGE"
        if (ActivityCompat.checkSelfPermission(mainActivity, permission) == PackageManager.PERMISSION_DENIED) {
            // When the system says a rationale should be shown, alert is raised so the host can
            // explain before asking again; no request is made on this path.
            if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, permission)) {
                alert.value = true
            } else if (ActivityCompat.checkSelfPermission(mainActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                saveWallpaper()
            } else {
                // Asks with request code 100. Saving does not resume here; the user must tap again
                // after granting.
                ActivityCompat.requestPermissions(mainActivity, arrayOf(permission), 100)
            }
        } else if (ActivityCompat.checkSelfPermission(mainActivity, permission) == PackageManager.PERMISSION_GRANTED) {
            saveWallpaper()
            // Only Android 13 and later also show the "saving" message here
            if (Build.VERSION.SDK_INT >= 33) {
                utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.saving))
            }
        } else {
            ActivityCompat.requestPermissions(mainActivity, arrayOf(permission), 100)
        }
    }

    /**
     * Requires a non-empty list, an index inside it and a live connection. Failing any of these
     * shows the no-internet message.
     */
    private fun saveWallpaper() {
        if ((urlwithad.isNotEmpty()) && (urlwithad.size > wallpaperIndex) && checkForInternet(mainActivity)) {
            // The same file-name rule as in Content decides whether the image is already saved, so
            // a second tap on a saved image only shows the already-downloaded message.
            if (!wallpaperFilePath(mainActivity.resources.getString(R.string.img_) + urlwithad[if (urlwithad.size > wallpaperIndex) wallpaperIndex else 0].image_id, mainActivity).exists()) {
                wallpaper_watch_count_api(mainActivity, urlwithad[if (urlwithad.size > wallpaperIndex) wallpaperIndex else 0].image_id)
                bitmapshare.value = null
                // Unlike the share path, the download also receives toast and coroutineScope, and
                // gets the index value read at tap time.
                walldownbitmap(
                    mainActivity,
                    wallpaperIndex,
                    urlwithad,
                    wallpaperdownload,
                    bitmapconvert,
                    circlealert,
                    hider,
                    bitmapconver,
                    bitmapshare,
                    toast,
                    coroutineScope,
                )
            } else {
                utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.label_image_already_download))
            }
        } else {
            utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
        }
    }

    /**
     * Keeps removeFromFavourites free of instance state; everything it touches comes in through
     * parameters.
     */
    companion object {

        /**
         * Reads getindexForWallpaperDelegate.value afresh at each step, so every check uses the
         * index current at tap time. Nothing happens when urlwithad is empty.
         */
        private fun removeFromFavourites(
            urlwithad: ArrayList<nativead_model>,
            mainActivity: MainActivity,
            favouriteviewmodel: wallpaperfavourite_viewmodel,
            delete_checker: MutableState<Boolean>,
            getindexForWallpaperDelegate: State<Int>,) {
            if (urlwithad.isNotEmpty()) {
                // The removal message is shown as soon as the list is non-empty, before the index
                // range check.
                utils.ToastMessage(
                    mainActivity,
                    mainActivity.resources.getString(
                        R.string.label_remove_from_favourites
                    )
                )
                if (urlwithad.isNotEmpty() && urlwithad.size > getindexForWallpaperDelegate.value) {
                    // Deletes by image_id only, so every favourite stored under that id is
                    // targeted.
                    favouriteviewmodel.deleteimage(
                        if (urlwithad.size > getindexForWallpaperDelegate.value) urlwithad[if (urlwithad.size > getindexForWallpaperDelegate.value) getindexForWallpaperDelegate.value else 0].image_id else ""
                    )
                }
                if (urlwithad.isNotEmpty() && urlwithad.size > getindexForWallpaperDelegate.value) {
                    // Re-checks after the delete so the heart switches to the outline form once
                    // the lookup no longer finds the image.
                    delete_checker.value = favouriteviewmodel.checkfavimage(if (urlwithad.size > getindexForWallpaperDelegate.value) urlwithad[if (urlwithad.size > getindexForWallpaperDelegate.value) getindexForWallpaperDelegate.value else 0].image_id else "")
                }
            }
        }
    }

}
