/*
 * Shows a swipeable pager of wallpapers built from the shared listofwallpapers, and lets the user
 * save the current image to a DCIM folder, share it, or set it as the home or lock screen
 * wallpaper. wallpaperdownload wraps the screen in the CustomShare overlay. The buttons start
 * AsyncTaskCoroutine tasks (walldownbitmap, walldownbitmapshare, wallbitmap) that fetch the image
 * over HttpURLConnection and pass the bitmap to saveMediaToStorage, to the share overlay, or to
 * onWallpaperChanged. The screen and these tasks communicate only through MutableState flags:
 * circleAlert is up from onPreExecute to onPostExecute, downloaded flips the save icon, and toast
 * is raised after utils.ALERTCONTENT has been set. wallpaperFilePath is the single place that
 * names a saved file, so the existence checks and the write always agree.
 */
package com.velrovan.somaliholybible.view.wallpaper

import android.Manifest
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.somaliholybible.Entity.ApiEntity.wallpaperwatchcount.wallpaperwatchcount
import com.velrovan.somaliholybible.Entity.gentral_model.nativead_model
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.alerttoast
import com.velrovan.somaliholybible.commonUI.NoInternetOfflineComponent
import com.velrovan.somaliholybible.commonUI.ScreenOreientation
import com.velrovan.somaliholybible.navigation.navigateBack
import com.velrovan.somaliholybible.view.AsyncTaskCoroutine
import com.velrovan.somaliholybible.view.CustomShare
import com.velrovan.somaliholybible.view.ScreenshotState
import com.velrovan.somaliholybible.view.shareBitmap
import com.velrovan.somaliholybible.view.checkForInternet
import com.velrovan.somaliholybible.view.shareText
import com.velrovan.somaliholybible.view.customShare
import com.velrovan.somaliholybible.view.home.GifImage
import com.velrovan.somaliholybible.view.home.adchanger
import com.velrovan.somaliholybible.view.home.intersitialAfterSave
import com.velrovan.somaliholybible.view.image.BottomSheetimage
import com.velrovan.somaliholybible.view.image.MainScreenimage
import com.velrovan.somaliholybible.view.image.QuoteImagePager
import com.velrovan.somaliholybible.view.image.addWaterMark
import com.velrovan.somaliholybible.view.image.bitmap
import com.velrovan.somaliholybible.view.intertialAdsCondition
import com.velrovan.somaliholybible.view.loadinDialogAdsaved
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.view.verseeditor.rememberScreenshotState
import com.velrovan.somaliholybible.viewModel.Apiviewmodel_viewmodel.wallpapercategoryApiviewmodel
import com.velrovan.somaliholybible.viewModel.wallpaperfavourite_viewmodel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val REQUEST_CODE = 100
/**
 * lateinit and top-level, so it is valid only after wallpaperdownloadIUI has been composed at
 * least once; reading it earlier throws UninitializedPropertyAccessException. Each composition of
 * that screen assigns it again.
 */
lateinit var wallpaperScreenshotState: ScreenshotState

/**
 * These counters live at file level, outside composition, so their values outlive this screen and
 * are shared by everything in the process that reads them.
 */
var onetimeHideLaunch = 0
var wallpaperIndexsforscreen = 0
var increment = 0

/**
 * Entry composable for the screen. imageindex is the starting page as a decimal string, and
 * categoryname becomes the app bar title.
 */
@Composable
fun wallpaperdownload(
    imageindex: String,
    mainActivity: MainActivity,
    navController: NavHostController,
    categoryname: String
) {
    // The share overlay wraps the whole screen and is fed shareBitmap and shareText.
    // walldownbitmapshare sets both before raising customShare.targetState.
    CustomShare(shareBitmap, null, shareText, {
        wallpaperdownloadIUI(imageindex, mainActivity, navController, categoryname)
    }, mainActivity)
}

/**
 * Builds the page list, opens the pager on imageindex, and derives all per-page state from
 * currentPage. Precondition: when listofwallpapers is non-empty, imageindex must parse as an Int,
 * or Integer.parseInt throws NumberFormatException during composition. Long-running work is never
 * done here; the buttons hand the current page index to the task functions below, and those report
 * back through the remembered MutableState objects.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
@Composable
fun wallpaperdownloadIUI(
    imageindex: String,
    mainActivity: MainActivity,
    navController: NavHostController,
    categoryname: String
) {
    // Used below to drop the card elevation and to switch the image from Crop to Fit in landscape.
    val isLandscape = ScreenOreientation(mainActivity)
    // Reassigned on every composition so the file-level wallpaperScreenshotState always refers to
    // the state remembered by this screen.
    wallpaperScreenshotState = rememberScreenshotState()
    // A plain ArrayList, not remembered, so it is rebuilt from listofwallpapers on each
    // recomposition. Lambdas and tasks keep whichever list instance they were handed.
    val urlwithad: ArrayList<nativead_model> = ArrayList()

    // Stays 0 when listofwallpapers is empty, so imageindex is not parsed at all and the pager
    // starts on page 0 with zero pages.
    var getIndex = 0
    if (listofwallpapers.isNotEmpty()) {
        for (i in 0 until listofwallpapers.size) {
            // The fourth argument is the list position. For example, with 5 wallpapers the entries
            // are numbered 0 to 4, and imageindex "3" then opens the pager on the fourth one.
            urlwithad.add(
                nativead_model(
                    listofwallpapers[i].image_id,
                    listofwallpapers[i].image,
                    listofwallpapers[i].image_name, i
                )
            )
        }
        getIndex = Integer.parseInt(imageindex)
    }

    // initialPage is only read when the pager state is first created, so a later change to
    // imageindex does not move the pager.
    val pagerState: PagerState = rememberPagerState(initialPage = getIndex)
    // derivedStateOf makes readers of currentPage recompose only when the page actually changes,
    // not on every scroll offset update.
    val currentPage by remember { derivedStateOf { pagerState.currentPage } }
    // true when the current wallpaper is already saved in the gallery folder
    val downloaded = remember(currentPage) {
        // Evaluated again for each page shown; a finished save flips the page's state, through
        // the wallpaperdownload parameter of saveMediaToStorage.
        mutableStateOf(
            urlwithad.isNotEmpty() && currentPage < urlwithad.size && wallpaperFilePath(
                mainActivity.resources.getString(R.string.img_) + urlwithad[if (urlwithad.size > currentPage) currentPage else 0].image_id,
                mainActivity
            ).exists()
        )
    }
    // Read from shared preferences on each composition. It selects the black or white background,
    // the app bar colour and the icon tint.
    val dark = utils.sharedHelper
        .getBoolean(mainActivity, utils.dark)
    val bottomState = remember {
        mutableStateOf(true)
    }
    // hider and bitmapconver are raised by both download tasks in onPreExecute.
    val hider = remember {
        mutableStateOf(false)
    }
    val bitmapconver = remember {
        mutableStateOf(false)
    }
    // Drives the progress alert composed just below. The tasks raise it in onPreExecute and lower
    // it in onPostExecute.
    val circleAlert = remember { mutableStateOf(false) }
    com.velrovan.somaliholybible.view.image.AlertDialog(mainActivity, circleAlert)
    val bitmapconvert = remember {
        mutableStateOf(false)
    }
    // Starts from the imported bitmap value. Each download task overwrites it with the watermarked
    // image it fetched.
    val bitmapshare = remember { mutableStateOf(bitmap) }
    // Checked once, when first remembered. Only the retry callback of the offline component
    // updates it afterwards.
    val internet = remember { mutableStateOf(checkForInternet(mainActivity)) }
    val wallpaperdownload = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // saveMediaToStorage puts the message text in utils.ALERTCONTENT before setting this flag.
    val toast = remember { mutableStateOf(false) }
    alerttoast(toast, mainActivity)

    val openDialog = remember { mutableStateOf(false) }
    // Set to true by the Home button. wallpapersetalert receives currentPage as it was at this
    // composition, so its options act on the page that was showing.
    val openDialog_wallpaperdown = remember { mutableStateOf(false) }
    SetAsWallpaperDialog(mainActivity, openDialog)
    wallpapersetalert(
        mainActivity, openDialog_wallpaperdown, urlwithad, currentPage, circleAlert
    )

    // skipHalfExpanded keeps the sheet either hidden or fully expanded.
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Runs again each time the sheet settles. If its target is still HalfExpanded, it is hidden
    // rather than left half open.
    LaunchedEffect(state.currentValue) {
        if (state.targetValue == ModalBottomSheetValue.HalfExpanded) {
            coroutineScope.launch { state.hide() }
        }
    }
    // Back is consumed in priority order. An open sheet is hidden first. Otherwise an open share
    // overlay is closed. Only when neither is showing does the screen navigate back.
    BackHandler {
        if (state.isVisible) {
            coroutineScope.launch { state.hide() }
        } else if (customShare.targetState)
            customShare.targetState = false
        else if (!state.isVisible)
            navigateBack(navController)
        else
            coroutineScope.launch { state.hide() }
    }

    // True only when currentPage is inside the list and that entry's image_id is not "ad". For
    // example, on an "ad" page it is false, which hides the overflow menu, removes the action row
    // spacer and animates the pager padding to 0.
    val isWallpaperPage = remember {
        derivedStateOf {
            urlwithad.size > currentPage && urlwithad[if (urlwithad.size > currentPage) currentPage else 0].image_id != "ad"
        }
    }

    val backgroundColor = if (dark) {
        Color.Black
    } else {
        Color.White
    }

    Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        content = {
            TopAppBar(
                backgroundColor = Color(
                    android.graphics.Color.parseColor(
                        if (dark) "#000000" else utils.sharedHelper.getString(
                            mainActivity,
                            utils.theme
                        )
                    )
                )
            ) {
                // Navigates back straight away, without first closing the sheet or the share
                // overlay as the system back handler does.
                IconButton(onClick = { navigateBack(navController) }) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
                Text(
                    text = categoryname,
                    color = Color.White,
                    maxLines = 1,
                    modifier = Modifier.weight(1f)
                )
                // The menu appears only on wallpaper pages and opens the bottom sheet hosted by
                // MainScreenimage at the end of this function.
                if (isWallpaperPage.value) {
                    IconButton(onClick = { coroutineScope.launch { state.show() } }) {
                        Icon(
                            imageVector = Icons.Filled.MoreVert,
                            contentDescription = null,
                            tint = Color.White
                        )
                    }
                }
            }

            if (!internet.value) {
                // Retry checks connectivity again. Once internet becomes true, the pager branch
                // replaces this component.
                NoInternetOfflineComponent({
                    internet.value = checkForInternet(mainActivity)
                }, dark, backgroundColor)
            } else {
                // Scoped to mainActivity, so the same view model instance is shared with other
                // screens that use that activity.
                val favouriteViewModel =
                    ViewModelProvider(mainActivity).get(wallpaperfavourite_viewmodel::class.java)
                // Computed once, for the page named by imageindex, with its index clamped. For
                // example, with 5 pages: imageindex "5" passes the first test (5 < 5 is false) but
                // then falls back to index 0; imageindex "7" gives false without any lookup.
                val favourite = remember {
                    mutableStateOf(
                        if (urlwithad.isEmpty() || urlwithad.size < Integer.parseInt(imageindex)) false
                        else favouriteViewModel.checkfavimage(
                            urlwithad[if (imageindex.isEmpty() || urlwithad.size <= Integer.parseInt(imageindex)) 0 else Integer.parseInt(imageindex)].image_id
                        )
                    )
                }
                // Given loadinDialogAdsaved, the flag that saveMediaToStorage raises before
                // showing an interstitial and lowers in its other path.
                GifImage(loadinDialogAdsaved)
                // Each call animates toward 10 dp or 0 dp over 700 ms, with linear easing.
                val toppadding: @Composable () -> Dp = {
                    animateDpAsState(
                        targetValue = if (isWallpaperPage.value) 10.dp else 0.dp,
                        animationSpec = tween(durationMillis = 700, easing = LinearEasing)
                    ).value
                }
                val startpadding: @Composable () -> Dp = {
                    animateDpAsState(
                        targetValue = if (isWallpaperPage.value) 20.dp else 0.dp,
                        animationSpec = tween(durationMillis = 700, easing = LinearEasing)
                    ).value
                }
                // startpadding is called twice, which creates two independent animations with the
                // same target, so the start and end paddings shrink and grow together.
                val topPaddingValue = toppadding()
                val startPaddingValue = startpadding()
                val endPaddingValue = startpadding()
                QuoteImagePager(
                    { page ->
                        Card(
                            modifier = Modifier
                                .padding(10.dp)
                                .fillMaxSize(),
                            shape = RoundedCornerShape(10.dp),
                            elevation = if (isLandscape) 0.dp else 1.dp
                        ) {
                            // Coil loads image_url asynchronously. Fit keeps the whole image
                            // visible in landscape, while Crop fills the card in portrait.
                            AsyncImage(
                                model = urlwithad[page].image_url,
                                contentDescription = null,
                                contentScale = if (isLandscape) ContentScale.Fit else ContentScale.Crop,
                                modifier = Modifier.fillMaxSize()
                            )
                        }
                    },
                    urlwithad.size,
                    pagerState,
                    Modifier
                        .padding(
                            start = startPaddingValue,
                            top = topPaddingValue,
                            end = endPaddingValue
                        )
                        .fillMaxWidth(),
                    isWallpaperPage.value,
                    {
                        // The action row for the current page: a favourite indicator, save, share,
                        // and set-as-wallpaper.
                        Row(
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(10.dp)
                        ) {
                            val iconTint = if (dark) Color.White else Color.Black
                            // Display only. It has no click handler, and it shows the favourite
                            // value computed for the starting page.
                            Icon(
                                imageVector = if (favourite.value) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                                contentDescription = null,
                                tint = iconTint
                            )
                            // Guards the index before it is captured by the task, which reads
                            // urlwithad[getindex] in the background.
                            IconButton(onClick = {
                                if (currentPage < urlwithad.size) {
                                    // downloaded is passed as the task's wallpaperdownload flag,
                                    // so a successful save switches this page's icon to Check.
                                    walldownbitmap(
                                        mainActivity,
                                        currentPage,
                                        urlwithad,
                                        downloaded,
                                        bitmapconvert,
                                        circleAlert,
                                        hider,
                                        bitmapconver,
                                        bitmapshare,
                                        toast,
                                        coroutineScope
                                    )
                                }
                            }) {
                                Icon(
                                    imageVector = if (downloaded.value) Icons.Filled.Check else Icons.Filled.KeyboardArrowDown,
                                    contentDescription = null,
                                    tint = iconTint
                                )
                            }
                            IconButton(onClick = {
                                if (currentPage < urlwithad.size) {
                                    // Downloads and watermarks the image, then opens the
                                    // CustomShare overlay with it instead of saving it.
                                    walldownbitmapshare(
                                        mainActivity,
                                        currentPage,
                                        urlwithad,
                                        wallpaperdownload,
                                        bitmapconvert,
                                        circleAlert,
                                        hider,
                                        bitmapconver,
                                        bitmapshare
                                    )
                                }
                            }) {
                                Icon(
                                    imageVector = Icons.Filled.Share,
                                    contentDescription = null,
                                    tint = iconTint
                                )
                            }
                            // Opens the lock, home or both chooser rendered by wallpapersetalert.
                            IconButton(onClick = { openDialog_wallpaperdown.value = true }) {
                                Icon(
                                    imageVector = Icons.Filled.Home,
                                    contentDescription = null,
                                    tint = iconTint
                                )
                            }
                        }
                    },
                    {
                        // Reserves 50 dp below the action row on wallpaper pages, fading in and
                        // out over 800 ms.
                        AnimatedVisibility(
                            visible = isWallpaperPage.value,
                            enter = fadeIn(animationSpec = tween(800)),
                            exit = fadeOut(animationSpec = tween(800))
                        ) {
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(50.dp)
                            )
                        }
                    }
                )
            }
        })
    // Composed after the Column, so the bottom sheet it hosts draws above the pager.
    MainScreenimage(
        state,
        navController,
        mainActivity,
    )
}


/**
 * Called from wallbitmap's doInBackground, off the main thread, which is why the toasts are
 * posted through the main Looper. With both flags true the lock screen is set first, then the home
 * screen, as two separate setBitmap calls.
 */
fun onWallpaperChanged(
    bitmap: Bitmap?, onHomeScreen: Boolean, onLockScreen: Boolean,
    mainActivity: MainActivity, openDialog: MutableState<Boolean>
) {
    // setBitmap is called with a null crop, which uses the full image, and with allowBackup set to
    // true. Each flag targets one wallpaper, lock or home. If both booleans are false, nothing is
    // set, yet the success toast still appears and the dialog is closed.
    val wallpaperManager = WallpaperManager.getInstance(mainActivity)
    try {
        if (onLockScreen && onHomeScreen) {
            wallpaperManager.setBitmap(
                bitmap,
                null,
                true,
                WallpaperManager.FLAG_LOCK
            )
            wallpaperManager.setBitmap(
                bitmap,
                null,
                true,
                WallpaperManager.FLAG_SYSTEM
            )
        } else if (onLockScreen) {
            wallpaperManager.setBitmap(
                bitmap,
                null,
                true,
                WallpaperManager.FLAG_LOCK
            )
        } else if (onHomeScreen) {
            wallpaperManager.setBitmap(
                bitmap,
                null,
                true,
                WallpaperManager.FLAG_SYSTEM
            )
        }

        Handler(Looper.getMainLooper()).post {
            utils.ToastMessage(
                mainActivity,
                mainActivity.resources.getString(R.string.wallpaper_set)
            )
        }
        // The dialog is closed only on success. After an IOException, openDialog keeps its value
        // and the error toast is shown instead.
        openDialog.value = false
    } catch (e: IOException) {
        e.printStackTrace()

        Handler(Looper.getMainLooper()).post {
            utils.ToastMessage(
                mainActivity,
                mainActivity.resources.getString(R.string.error)
            )
        }
    }
}

/**
 * Writes bitmap as a JPEG to the wallpaper folder, unless the file for urlwithad[getIndex] already
 * exists. In that case it returns at once, with no toast and no write. Before writing, it passes
 * two callbacks to intertialAdsCondition: one shows the loading indicator and an interstitial, the
 * other sets the saved message and raises toast directly. The file is then written on the calling
 * thread, the media scanner is notified, and wallpaperdownload is set to true.
 */
private fun saveMediaToStorage(
    bitmap: Bitmap?,
    activity: MainActivity,
    getIndex: Int,
    wallpaperdownload: MutableState<Boolean>,
    urlwithad: ArrayList<nativead_model>,
    toast: MutableState<Boolean>,
    coroutineScope: CoroutineScope
) {
    try {
        val outputStream: FileOutputStream
        // Uses the same name that the composable's downloaded check uses, so a page saved earlier
        // is never written or announced a second time.
        if (!wallpaperFilePath(
                activity.resources.getString(R.string.img_) + urlwithad[getIndex].image_id,
                activity
            ).exists()
        ) {
            intertialAdsCondition(activity, {
                loadinDialogAdsaved.value = true
                intersitialAfterSave(
                    activity,
                    loadinDialogAdsaved,
                    toast,
                    coroutineScope
                )
            }, {
                loadinDialogAdsaved.value = false
                utils.ALERTCONTENT =
                    activity.resources.getString(
                        R.string.label_saved_in_Gallery
                    )
                toast.value = true
                adchanger.value = false
            })
        } else {
            return
        }
        // This is the same folder that wallpaperFilePath builds, and the two strings must stay identical
        // or mkdirs creates a different directory from the one the file lands in. mkdirs must run
        // before outputStream, which does not create missing parent folders.
        val root =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + activity.resources.getString(R.string.app_name)
                .replace(" ", "") + File.separator + activity.resources.getString(R.string.wallpapers)
        // mkdirs creates every missing level, including the app folder inside DCIM. Its result is
        // not checked; if creation fails, the outputStream call below throws and the catch block
        // shows the error.
        val myDir = File(root)
        if (!myDir.exists()) {
            myDir.mkdirs()
        }
        // Create a file to save the image
        val file = wallpaperFilePath(
            activity.resources.getString(R.string.img_) + urlwithad[getIndex].image_id,
            activity
        )
        // Creates the file, or truncates it if it exists. This also marks the page as saved for
        // later existence checks.
        outputStream = file.outputStream()

        outputStream.use {
            // Quality 100 is the maximum JPEG quality. With a null bitmap the safe call skips
            // compress and nothing is written, although the file was already created above.
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.flush()
        }
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.parse("file://$file")
        activity.sendBroadcast(intent)
        // utils.activity!! throws a NullPointerException if it is unset. The catch block below
        // then replaces the message with the error text.
        utils.ALERTCONTENT =
            utils.activity!!.resources.getString(R.string.label_saved_in_Gallery)
        adchanger.value = false
        wallpaperdownload.value = true

    } catch (e: Exception) {
        // Any failure, including a failed write, replaces the saved message with the error, and
        // wallpaperdownload keeps the value it had.
        e.printStackTrace()
        utils.ALERTCONTENT = activity.resources.getString(R.string.error)
        toast.value = true
    }
}

/**
 * Builds DCIM / app name with spaces removed / wallpapers folder / img_ + wall_id + ".jpg". Every
 * caller already prefixes wall_id with img_, so the final name carries that string twice. Both the
 * existence checks and the write use this function, so they still agree.
 */
fun wallpaperFilePath(wall_id: String, mainActivity: MainActivity): File {
    val root =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + mainActivity.resources.getString(R.string.app_name)
            .replace(" ", "") + File.separator + mainActivity.resources.getString(R.string.wallpapers)
    val myDir = File(root)
    return File(myDir, mainActivity.resources.getString(R.string.img_) + "$wall_id.jpg")
}

/**
 * Returns null on any IOException, including a malformed URL. BitmapFactory also returns null when
 * the stream cannot be decoded. It does network I/O, so on Android it must not run on the main
 * thread.
 */
fun getBitmapFromURL(src: String?): Bitmap? {
    return try {
        val url = URL(src)
        val connection = url
            .openConnection() as HttpURLConnection
        connection.doInput = true
        connection.connect()
        val input = connection.inputStream
        BitmapFactory.decodeStream(input)
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}


/**
 * Downloads the image at urlwithad[getindex], watermarks it into bitmapshare, and on success
 * passes it to saveMediaToStorage. getindex is fixed when the button is tapped, so swiping during
 * the download does not change which image is saved.
 */
fun walldownbitmap(
    mainActivity: MainActivity,
    getindex: Int,
    urlwithad: ArrayList<nativead_model>,
    wallpaperdownload: MutableState<Boolean>,
    bitmapconvert: MutableState<Boolean>,
    circlealert: MutableState<Boolean>,
    hider: MutableState<Boolean>,
    bitmapconver: MutableState<Boolean>,
    bitmapshare: MutableState<Bitmap?>,
    toast: MutableState<Boolean>,
    coroutineScope: CoroutineScope
) {
    // Assigned only in doInBackground, and only if decoding succeeds.
    lateinit var bitmap1: Bitmap
    @Suppress("DEPRECATION")
    object : AsyncTaskCoroutine<Int, Boolean>() {
        override fun onPreExecute() {
            super.onPreExecute()
            // Raised before the download starts. Only circlealert is lowered again in
            // onPostExecute.
            hider.value = true
            bitmapconver.value = true
            circlealert.value = true
        }

        /**
         * Returns false on IOException, and onPostExecute then saves nothing.
         */
        override fun doInBackground(vararg params: Int?): Boolean {
            try {
                val urls =
                    URL(urlwithad[getindex].image_url)
                val connection = urls
                    .openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val inputStreams = connection.inputStream
                inputStreams.use {
                    // A null decode becomes an IOException, so a response that is not an image
                    // takes the same false path as a network failure.
                    bitmap1 = BitmapFactory.decodeStream(inputStreams) ?: throw IOException("not an image")
                    // Watermarking happens before saving, so the file written to the gallery
                    // carries the watermark.
                    bitmapshare.value = addWaterMark(bitmap1, mainActivity)
                }

            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }
            return true
        }

        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            if (result) saveMediaToStorage(
                bitmapshare.value,
                mainActivity,
                getindex,
                wallpaperdownload,
                urlwithad,
                toast,
                coroutineScope
            )
            // Lowered after saveMediaToStorage returns, or at once when the download failed.
            circlealert.value = false
        }
    }.execute()
}

/**
 * Same download and watermark steps as walldownbitmap. The result goes to the share overlay
 * instead of the gallery, so no file is written.
 */
fun walldownbitmapshare(
    mainActivity: MainActivity,
    getindex: Int,
    urlwithad: ArrayList<nativead_model>,
    wallpaperdownload: MutableState<Boolean>,
    bitmapconvert: MutableState<Boolean>,
    circlealert: MutableState<Boolean>,
    hider: MutableState<Boolean>,
    bitmapconver: MutableState<Boolean>,
    bitmapshare: MutableState<Bitmap?>
) {
    lateinit var bitmap1: Bitmap
    @Suppress("DEPRECATION")
    object : AsyncTaskCoroutine<Int, Boolean>() {
        override fun onPreExecute() {
            super.onPreExecute()
            hider.value = true
            bitmapconver.value = true
            circlealert.value = true
        }

        override fun doInBackground(vararg params: Int?): Boolean {
            try {
                val urls =
                    URL(urlwithad[getindex].image_url)
                val connection = urls
                    .openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val inputStreams = connection.inputStream
                inputStreams.use {
                    bitmap1 = BitmapFactory.decodeStream(inputStreams) ?: throw IOException("not an image")
                    bitmapshare.value = addWaterMark(bitmap1, mainActivity)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }
            return true
        }

        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            // Opens the overlay that wallpaperdownload wraps around this screen, when the download
            // succeeded. That overlay is given shareBitmap and shareText, which are assigned in
            // this same callback.
            customShare.targetState = result
            shareBitmap = bitmapshare.value
            // With empty text, the overlay shares the image alone.
            shareText = ""
            circlealert.value = false
        }
    }.execute()
}

/**
 * Confirmation dialog for setting a wallpaper. It reads the target URL and the home and lock
 * choices from wallpapersetandslide_url, _home and _lock. When the URL is set but either choice is
 * null, the !! operators throw.
 */
@Composable
fun SetAsWallpaperDialog(mainActivity: MainActivity, openDialog: MutableState<Boolean>) {

    if (openDialog.value) {

        AlertDialog(
            onDismissRequest = {
                openDialog.value = false
            },
            buttons = {

                Card(
                    modifier = Modifier
                        .width(300.dp)
                        .height(150.dp)
                ) {
                    // Local to this card. Progress from the task started here goes to this flag,
                    // not to the screen's circleAlert.
                    val circleAlert = remember { mutableStateOf(false) }
                    // The same string is the dialog title and the label of the confirm button.
                    val content = mainActivity.resources.getString(R.string.setas)
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                        ) {


                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = 10.dp
                                    ),
                                text = content,
                                style = TextStyle(
                                    fontSize = MaterialTheme.typography.body1.fontSize,
                                    fontFamily = FontFamily.SansSerif,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Start,
                                ), maxLines = 1
                            )
                        }
                        val spaceRemaining = 20.dp
                        val textWidth = remember { spaceRemaining }


                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .clickable {
                                    // Tapping anywhere in the button row that is not captured by
                                    // the confirm text's own click handler dismisses the dialog.
                                    openDialog.value = false
                                },
                            content = {
                                Text(
                                    text = mainActivity.resources.getString(R.string.cancel),
                                    style = TextStyle(
                                        fontSize = MaterialTheme.typography.caption.fontSize,
                                        fontFamily = FontFamily.SansSerif,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center, color = colorResource(
                                            id = R.color.purple_500
                                        )
                                    ), modifier = Modifier
                                        .padding(
                                            start = 10.dp,
                                        )
                                        .weight(1f, true)
                                        .width(textWidth)
                                        .fillMaxSize()
                                        .padding(
                                            5.dp
                                        )
                                        .wrapContentHeight(align = Alignment.CenterVertically),
                                )

                                Text(
                                    text = content,
                                    style = TextStyle(
                                        fontSize = MaterialTheme.typography.caption.fontSize,
                                        fontFamily = FontFamily.SansSerif,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.End, color = colorResource(
                                            id = R.color.purple_500
                                        )
                                    ), modifier = Modifier
                                        .padding(
                                            start = 10.dp
                                        )
                                        .weight(1f, true)
                                        .width(textWidth)
                                        .fillMaxSize()
                                        .clickable {
                                            // Set before the permission check, so it is true even
                                            // when only a permission request follows.
                                            animationyn = true
                                            // Both the write and the read storage permissions must
                                            // be granted. If either is missing, a permission
                                            // request is made instead, and the user has to tap
                                            // again.
                                            val storagePermissionGranted =
                                                ContextCompat.checkSelfPermission(
                                                    mainActivity,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                ) ==
                                                        PackageManager.PERMISSION_GRANTED &&
                                                        ContextCompat.checkSelfPermission(
                                                            mainActivity,
                                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                                        ) ==
                                                        PackageManager.PERMISSION_GRANTED

                                            if (storagePermissionGranted) {
                                                if (wallpapersetandslide_url != null) {
                                                    wallbitmap(
                                                        mainActivity,
                                                        wallpapersetandslide_url!!,
                                                        circleAlert,
                                                        wallpapersetandslide_home!!,
                                                        wallpapersetandslide_lock!!,
                                                        openDialog
                                                    )
                                                } else {
                                                    // With no stored URL, only an error toast is shown,
                                                    // and the dialog stays open.
                                                    utils.ToastMessage(
                                                        mainActivity,
                                                        mainActivity.resources.getString(R.string.error)
                                                    )
                                                }


                                            } else {
                                                requestStoragePermission(mainActivity)
                                            }
                                        },
                                )


                            }
                        )
                    }


                }
            }
        )
    }

}

/**
 * Offers three targets for the page at getindex. setlock calls wallbitmap with home=false,
 * lock=true; sethome with home=true, lock=false; setboth with both true. Each option closes the
 * dialog before the task starts, so the later openDialog=false from onWallpaperChanged has no
 * visible effect.
 */
@Composable
fun wallpapersetalert(
    mainActivity: MainActivity,
    openDialog: MutableState<Boolean>,
    urlwithad: ArrayList<nativead_model>,
    getindex: Int,
    circlealert: MutableState<Boolean>
) {
    if (openDialog.value) {
        AlertDialog(onDismissRequest = {
            openDialog.value = false
        }, buttons = {

            Card(
                modifier = Modifier
                    .width(300.dp)
                    .wrapContentHeight()
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxSize()
                ) {

                    DropdownMenuItem(onClick = {
                        openDialog.value = false
                        animationyn = true
                        val storagePermissionGranted =
                            ContextCompat.checkSelfPermission(
                                mainActivity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) ==
                                    PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(
                                        mainActivity,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                    ) ==
                                    PackageManager.PERMISSION_GRANTED

                        if (storagePermissionGranted) {
                            wallbitmap(
                                mainActivity,
                                urlwithad[getindex].image_url!!,
                                circlealert,
                                false,
                                true,
                                openDialog
                            )


                        } else {
                            requestStoragePermission(mainActivity)
                        }
                    }) {
                        Text(text = mainActivity.resources.getString(R.string.setlock))
                    }

                    DropdownMenuItem(onClick = {
                        openDialog.value = false
                        animationyn = true
                        val storagePermissionGranted =
                            ContextCompat.checkSelfPermission(
                                mainActivity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) ==
                                    PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(
                                        mainActivity,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                    ) ==
                                    PackageManager.PERMISSION_GRANTED

                        if (storagePermissionGranted) {
                            wallbitmap(
                                mainActivity,
                                urlwithad[getindex].image_url!!,
                                circlealert,
                                true,
                                false,
                                openDialog
                            )

                        } else {
                            requestStoragePermission(mainActivity)

                        }
                    }) {
                        Text(text = mainActivity.resources.getString(R.string.sethome))
                    }

                    DropdownMenuItem(onClick = {
                        openDialog.value = false
                        animationyn = true
                        val storagePermissionGranted =
                            ContextCompat.checkSelfPermission(
                                mainActivity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) ==
                                    PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(
                                        mainActivity,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                    ) ==
                                    PackageManager.PERMISSION_GRANTED

                        if (storagePermissionGranted) {
                            wallbitmap(
                                mainActivity,
                                urlwithad[getindex].image_url!!,
                                circlealert,
                                true,
                                true,
                                openDialog
                            )
                        } else {
                            requestStoragePermission(mainActivity)

                        }

                    }) {
                        Text(text = mainActivity.resources.getString(R.string.setboth))
                    }

                }

            }

        })
    }
}


/**
 * A bottom sheet host whose only content is BottomSheetimage. The layout's own content is empty,
 * and the transparent sheet background lets the sheet's content provide its own shape.
 */
@ExperimentalMaterialApi
@Composable
fun MainScreen(
    sheetState: ModalBottomSheetState,
    navController: NavController,
    mainActivity: MainActivity
) {

    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetimage(
                navController, sheetState, mainActivity
            )

        },
        sheetState = sheetState, sheetBackgroundColor = Color.Transparent, content = {

        })
}

/**
 * Downloads urls and applies it through onWallpaperChanged, without a watermark. circlealert is up
 * for the whole task. doInBackground always returns true, so onPostExecute only lowers the alert.
 */
fun wallbitmap(
    mainActivity: MainActivity, urls: String, circlealert: MutableState<Boolean>,
    wallpapersetandslide_home: Boolean, wallpapersetandslide_lock: Boolean,
    openDialog: MutableState<Boolean>
) {
    lateinit var bitmap1: Bitmap
    @Suppress("DEPRECATION")
    object : AsyncTaskCoroutine<Int, Boolean>() {
        override fun onPreExecute() {
            super.onPreExecute()
            circlealert.value = true
        }

        override fun doInBackground(vararg params: Int?): Boolean {
            try {


                // This shadows the urls parameter; from here on, urls is the parsed URL.
                val urls = URL(urls)

                val connection = urls
                    .openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val inputStreams = connection.inputStream
                inputStreams.use {
                    bitmap1 = BitmapFactory.decodeStream(inputStreams) ?: throw IOException("not an image")
                }
                // Reached only after a successful decode, so the error toast in onWallpaperChanged
                // covers only setBitmap failures. A failed download or decode is only logged.
                onWallpaperChanged(
                    bitmap1,
                    onHomeScreen = wallpapersetandslide_home,
                    onLockScreen = wallpapersetandslide_lock,
                    mainActivity,
                    openDialog
                )

            } catch (e: IOException) {
                e.printStackTrace()
            }
            return true
        }

        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)

            circlealert.value = false
        }
    }.execute()
}

/**
 * Reports that image_id was viewed, but only when checkForInternet says the device is online.
 * enqueue runs the call asynchronously. Both callbacks ignore the outcome, so nothing is shown or
 * retried.
 */
fun wallpaper_watch_count_api(
    mainActivity: MainActivity,
    image_id: String,
) {
    val apihit = ViewModelProvider(mainActivity).get(wallpapercategoryApiviewmodel::class.java)

    if (checkForInternet(mainActivity))
        // Catches exceptions thrown while building or enqueueing the call; errors in the request
        // itself arrive in onFailure instead.
        try {
            apihit.wallpaper_watch_count(image_id).enqueue(object :
                Callback<wallpaperwatchcount?> {
                override fun onResponse(
                    call: Call<wallpaperwatchcount?>,
                    response: Response<wallpaperwatchcount?>
                ) {
                    response.isSuccessful
                }

                override fun onFailure(call: Call<wallpaperwatchcount?>, t: Throwable) {

                }


            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

}
