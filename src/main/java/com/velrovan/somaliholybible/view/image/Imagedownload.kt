/*
 * Shows a category of images as a full-screen swipeable pager, with a top bar, an info bottom
 * sheet, and buttons to favourite, download or share the current image. It also has a helper that
 * picks between two ad callbacks, and a report form with fixed choices. singleimage places
 * singleimageUI inside CustomShare. singleimageUI turns the incoming list into nativead_model
 * entries, opens the pager at the parsed imageindex and works out every per-page decision from the
 * pager's current page. The info icon writes the top-level imageid before opening the sheet, and
 * the download and share buttons set indexsforscreen before handing the shared flag holders to
 * Imagedownbitmap or Imagedownbitmapshare.
 */
package com.velrovan.somaliholybible.view.image

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.painter.Painter
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.model.imagecatergoriesData
import com.velrovan.somaliholybible.view.CustomShare
import com.velrovan.somaliholybible.view.ScreenshotState
import com.velrovan.somaliholybible.view.shareBitmap
import com.velrovan.somaliholybible.view.checkForInternet
import com.velrovan.somaliholybible.view.shareText
import com.velrovan.somaliholybible.view.utils.Companion.adsType
import com.velrovan.somaliholybible.view.utils.Companion.sharedHelper
import com.velrovan.somaliholybible.view.utils.Companion.subscriptionEnable
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.somaliholybible.Entity.gentral_model.nativead_model
import com.velrovan.somaliholybible.Entity.roomEntity.favourite
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.alerttoast
import com.velrovan.somaliholybible.nonScaledSp
import com.velrovan.somaliholybible.commonUI.NoInternetOfflineComponent
import com.velrovan.somaliholybible.commonUI.ScreenOreientation
import com.velrovan.somaliholybible.navigation.navigateBack
import com.velrovan.somaliholybible.view.customShare
import com.velrovan.somaliholybible.view.home.GifImage
import com.velrovan.somaliholybible.view.home.adchanger
import com.velrovan.somaliholybible.view.loadinDialogAdsaved
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.view.verseeditor.rememberScreenshotState
import com.velrovan.somaliholybible.view.wallpaper.wallpaper_watch_count_api
import com.velrovan.somaliholybible.viewModel.Favouriteviewmodel
import java.util.Calendar
import kotlinx.coroutines.launch
import android.widget.Toast
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.TextButton
import com.velrovan.somaliholybible.view.home.noRippleClickable
import com.velrovan.somaliholybible.view.video.CustomReport
import com.velrovan.somaliholybible.view.video.ReportDatas
import com.velrovan.somaliholybible.view.video.Reports

/**
 * Global id that is read and written through Compose state, so any composable that reads imageid
 * recomposes when the info icon stores a new id. It holds "0" until a page's info icon is first
 * tapped.
 */
var imageid: String
    get() {
        return imageidState.value
    }
    set(value) {
        imageidState.value = value
    }
/**
 * The backing state is private, and all access goes through the imageid property above.
 */
private val imageidState = mutableStateOf("0")

val bitmap: Bitmap? = null
/**
 * Set to 1 just before a download is attempted and to 0 just before a share, in the button
 * handlers of singleimageUI.
 */
var indexsforscreen: Int = 0
var painter: Painter? = null

var imdown = false
/**
 * Assigned on every composition of singleimageUI. Reading it before that screen has composed
 * throws UninitializedPropertyAccessException.
 */
lateinit var screenshotState: ScreenshotState
/**
 * Request code given to ActivityCompat.requestPermissions for the media or storage permission.
 * Android delivers the grant result with this code to the activity's permission-result callback.
 */
private val REQUEST_CODE = 100

/**
 * Entry composable for the screen. The pager UI becomes the content of CustomShare, which also
 * receives the shared bitmap, the shared text and the activity.
 */
@Composable
fun singleimage(
    imageList: List<imagecatergoriesData>,
    imageindex: String,
    mainActivity: MainActivity,
    navController: NavHostController,
    valuechecker: String
) {
    CustomShare(shareBitmap, textContent = shareText, content = {
        singleimageUI(imageList, imageindex, mainActivity, navController, valuechecker)

    }, activity = mainActivity)
}
/**
 * Runs exactly one of its two callbacks, synchronously. onSuccess runs only when the subscription
 * flag is false, the device has internet, the saved adsType string is exactly "1" and a non-empty
 * "NATIVE_VIDEO_AD_ID" is stored. Every other combination runs onFailure, for example a subscribed
 * user, no connection, or a null or empty ad id.
 */
fun NativeAdsCondition(mainActivity: MainActivity, onSuccess: () -> Unit, onFailure: () -> Unit) {
    if (sharedHelper.getBoolean(
            mainActivity, subscriptionEnable
        ).not() && checkForInternet(mainActivity)
    ) {
        // isNullOrEmpty().not() is true only for a stored non-empty string, so a null returned by
        // the helper counts as no ad id.
        if ((sharedHelper.getString(
                mainActivity, "NATIVE_VIDEO_AD_ID"
            )
                .isNullOrEmpty()
                .not()) && sharedHelper.getString(
                mainActivity, adsType
            ) == "1" && sharedHelper.getString(
                mainActivity, "NATIVE_VIDEO_AD_ID"
            ).isNullOrEmpty().not()
        ) {
            onSuccess()
        } else {
            onFailure()
        }
    } else {
        // Reached when the user is subscribed or offline, before any ad id is read.
        onFailure()
    }
}

/**
 * Builds the whole image screen. imageShown holds the category's images, imageindex is the decimal
 * position to open at, and valuechecker is the title text. Every recomposition rebuilds the page
 * list from imageShown, while the pager state, sheet state and flag holders are remembered across
 * recompositions.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
@Composable
fun singleimageUI(
    imageShown:List<imagecatergoriesData>,imageindex:String, mainActivity: MainActivity, navController: NavHostController,valuechecker:String,
) {
    val context = mainActivity
    // The boolean from ScreenOreientation only chooses between Fit and Crop for each page image.
    val screenOrientation = ScreenOreientation(context)
  // Read from shared preferences on every recomposition, so a changed dark flag shows the next
  // time this screen recomposes.
  val darkMode = utils.sharedHelper.getBoolean(context, utils.dark)
    // Reassigns the global screenshot state on every recomposition of this screen.
    screenshotState = rememberScreenshotState()
    // These holders are shared with Imagedownbitmap, Imagedownbitmapshare and AlertDialog below.
    // afterpermission is also the flag passed to alerttoast at the end of the screen.
    var bitmap = remember { mutableStateOf<Bitmap?>(null) }
    var afterpermission = remember { mutableStateOf(false) }
    var listLoaded by remember { mutableStateOf(false) }
    val bitmapconvert = remember { mutableStateOf(false) }
    var reloadshow = remember { mutableStateOf(false) }
    val hider = remember { mutableStateOf(false) }
    // Picks the top bar color by priority. Dark mode gives black. Otherwise a saved theme string
    // is parsed. With no saved theme, APPTYPE 1 gives #043153 when APPTHEME is 5 and #3e54af
    // otherwise, and any other APPTYPE gives #009000. Color.parseColor throws
    // IllegalArgumentException for a theme string it cannot parse.
    val optioncolor = if (darkMode)
        Color.parseColor("#000000")
    else
        if (!utils.sharedHelper.getString(context, utils.theme)
                .isNullOrEmpty()
        )
            Color.parseColor(utils.sharedHelper.getString(context, utils.theme))
        else
            if (utils.APPTYPE == 1)
                if (utils.APPTHEME == 5)
                    Color.parseColor("#043153") else
                Color.parseColor("#3e54af")
            else
                Color.parseColor("#009000")


    // The list is rebuilt on every recomposition, not remembered. Each entry keeps its position in
    // imageShown as the last field. Pages whose image_id is "ad" show no image, info icon or
    // action buttons.
    val imageslist = ArrayList<nativead_model>()
    // Stays 0 when imageShown is empty.
    var initialpager = 0
    if(imageShown.isNotEmpty()){
        for((count,pic) in imageShown.withIndex()) {
            imageslist.add(
                nativead_model(
                    pic.image_id, pic.image, pic.image_name, count
                )
            )
        }
       // imageindex must be a decimal integer, or toInt throws NumberFormatException. It is parsed
       // only when the list is non-empty. With an empty list, listLoaded stays false and the
       // screen shows the spinner instead of the pager.
       initialpager =imageindex.toInt()
      listLoaded=true
    }

    // rememberPagerState uses initialpager only on the first composition. A later imageindex, or a
    // list that arrives after the first composition, does not move the pager. For example,
    // imageindex "3" with five images opens on the fourth image.
    val pagerState = rememberPagerState(initialpager)
    // Reading currentPage.value, in composition or inside click lambdas, makes those parts follow
    // swipes. Most indexes into imageslist below fall back to entry 0 when this page is not
    // smaller than the list size.
    val currentPage = remember { derivedStateOf { pagerState.currentPage } }



    // Tracks whether the current page's image already exists at folderpath, which switches the
    // download icon to a check mark. This initial value is computed once, and the refresh inside
    // the loaded branch keeps it in step with the page. With 5 entries and page 7, the test 5 > 7
    // fails, so entry 0 is checked.
    val checkimage = remember {
        mutableStateOf(
            if (imageslist.isNotEmpty()) {
                folderpath(
                    imageslist[if (imageslist.isNotEmpty() && imageslist.size > currentPage.value) currentPage.value else 0].image_id.toString(),
                    mainActivity
                ).exists()
            } else {
                false
            }
        )
    }
    // Checked once, on first composition. Only the retry callback of NoInternetOfflineComponent
    // updates it, so losing the connection later does not swap the pager for the offline view.
    var internetcheck = remember { mutableStateOf(checkForInternet(context)) }

    // The cast throws ClassCastException if the local context is not an Activity. This activity is
    // used for the remove-from-favourites toast.
    val activity = LocalContext.current as Activity
    // A ViewModelProvider scoped to mainActivity returns the same Favouriteviewmodel instance on
    // every recomposition. Other screens of that activity get that same instance.
    val favouriteviewmodel =
        ViewModelProvider(mainActivity).get(
            Favouriteviewmodel::class.java
        )
    // The button row is drawn only while this is false, and nothing in this function changes it.
    var islist = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Raised by the download button when the permission is denied and Android suggests showing a
    // rationale. SimpleAlertDialog at the end of the screen receives it.
    var bottom = remember { mutableStateOf(false) }

    //Bottom model sheet
    val modalbottomsheetstate = androidx.compose.material.rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Keyed on the sheet's settled value. If the sheet ever targets HalfExpanded, show() is
    // launched again, which with skipHalfExpanded set moves it to Expanded.
    LaunchedEffect(modalbottomsheetstate.currentValue) {
        if (modalbottomsheetstate.targetValue == ModalBottomSheetValue.HalfExpanded) {
            scope.launch {
                modalbottomsheetstate.show()
            }
        }
    }

    // Same preference as darkMode, read again for the offline view's colors.
    val isDarkMode = utils.sharedHelper.getBoolean(mainActivity, utils.dark)


    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The page background is #454545 in dark mode and white otherwise.
        Column(
            modifier = Modifier
                .background(
                    if (utils.sharedHelper.getBoolean(
                            mainActivity,
                            utils.dark
                        )
                    ) ComposeColor(Color.parseColor("#454545")) else ComposeColor.White
                )
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopAppBar(modifier = Modifier.height(70.dp), backgroundColor = ComposeColor(optioncolor), elevation = 0.dp) {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(ComposeColor(optioncolor)), contentAlignment = Alignment.TopStart) {
                    Icon(
                        Icons.Default.KeyboardArrowLeft,
                        contentDescription = "",
                        modifier = Modifier
                            .size(utils.iconfortopbar.dp)
                            .align(Alignment.CenterStart)
                            .clickable(
                                interactionSource = utils.interactionSource,
                                indication = null
                            ) {
                                // The back arrow makes the same navigateBack call as the last
                                // branch of the back handler.
                                navigateBack(
                                    navController
                                )

                            },
                        tint = ComposeColor.White
                    )


                    // valuechecker is drawn as the centred, bold title in the regular font.
                    Text(text = valuechecker, modifier = Modifier.align(Alignment.Center), color = ComposeColor.White, fontSize = utils.fontsizefortoppar.nonScaledSp, fontWeight = FontWeight.Bold, fontFamily = FontFamily(
                        Font(R.font.regular))
                    )
                    // The info icon appears only on a real image page, meaning the page is inside
                    // the list and its id is not "ad".
                    if (imageslist.isNotEmpty() && currentPage.value < imageslist.size) {
                        val data = imageslist[currentPage.value]
                        if (data.image_id != "ad") {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_baseline_info_24),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(utils.iconfortopbar.dp)
                                    .padding(end = 5.dp)
                                    .align(Alignment.CenterEnd)
                                    .clickable(
                                        interactionSource = utils.interactionSource,
                                        indication = null
                                    ) {
                                        if (imageslist.isNotEmpty()) {
                                            // The id is stored before show() is launched, so
                                            // imageid already holds the tapped page's id when the
                                            // sheet starts to open.
                                            imageid = data.image_id
                                            scope.launch {
                                                modalbottomsheetstate.show()
                                            }
                                        }

                                    },
                                tint = ComposeColor.White
                            )
                        }
                    }
                }
            }
            // The offline view replaces both the spinner and the pager. Its retry callback runs
            // checkForInternet again, and the screen switches back once that returns true.
            if (!internetcheck.value) {
                NoInternetOfflineComponent(
                    {
                        internetcheck.value = checkForInternet(mainActivity)
                    },
                    isDarkMode,
                    if (isDarkMode) { ComposeColor(Color.parseColor("#454545"))} else { ComposeColor.White
                    }
                )
            } else {
                // listLoaded becomes true on the first composition with a non-empty list and is
                // never reset, so the spinner shows only until images arrive.
                if (!listLoaded) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        CircularProgressIndicator()
                    }
                } else {
                    // AlertDialog gets reloadshow, the same flag handed to both image helpers.
                    AlertDialog(mainActivity, reloadshow)

                    // The first favourite state uses imageindex, falling back to entry 0 when the
                    // index is past the end. With 5 entries and index 5, the test 5 <= 5 is true,
                    // so entry 0 is used. The refresh just below overwrites this value with the
                    // current page on each recomposition of this branch.
                    var isimagefav =
                        remember {
                            mutableStateOf(
                                favouriteviewmodel.checkfavimage(
                                    imageslist[if (imageslist.isNotEmpty() && imageslist.size <= imageindex.toInt()) 0 else imageindex.toInt()].image_id
                                )
                            )
                        }
                    // Starts from the bitmap holder's value, which is null at first. The download
                    // and share buttons set it to null again before calling their helper, which
                    // receives it.
                    var checkbit = remember { mutableStateOf(bitmap.value) }
              GifImage(loadinDialogAdsaved)

                    // Runs during composition, so each swipe queries folderpath and checkfavimage
                    // again for the new page. This is how the download icon and the heart follow
                    // the page without extra listeners.
                    if (imageslist.isNotEmpty()) {
                        checkimage.value = folderpath(
                            imageslist[if (imageslist.size > currentPage.value) currentPage.value else 0].image_id.toString(),
                            mainActivity)
                            .exists()
                        isimagefav.value = favouriteviewmodel.checkfavimage(
                            imageslist[if (imageslist.size > currentPage.value) currentPage.value else 0].image_id
                        )

                    }

                        // True only for a page inside the list whose id is not "ad". It drives the
                        // padding animation, the flag passed to QuoteImagePager and the fade of
                        // the Finish label.
                        val show = remember {
                            derivedStateOf {
                                imageslist.isNotEmpty() && imageslist.size > currentPage.value && imageslist[currentPage.value].image_id != "ad"
                            }
                        }
                        // Over 700 ms with linear easing, an image page gets 30 dp top padding and
                        // 20 dp side padding. An ad page animates both to 0, so it fills the
                        // width.
                        val animationModifierinfo by animateDpAsState(
                            targetValue = if (show.value) 30.dp else 0.dp,
                            animationSpec = tween(700, easing = LinearEasing)
                        )
                        val animationModifierinfoheight by animateDpAsState(
                            targetValue = if (show.value) 20.dp else 0.dp,
                            animationSpec = tween(700, easing = LinearEasing)
                        )

                        // Receives the page drawer, the page count, the pager state and the
                        // animated padding, then the show flag, the button row and the Finish
                        // label.
                        QuoteImagePager(
                            { page ->
                                if (page < imageslist.size && imageslist[page].image_id != "ad") {
                                    // An "ad" page or a page outside the list draws nothing here.
                                    // Coil loads image_url asynchronously, and the image fits
                                    // inside the page when the orientation flag is true and is
                                    // cropped to fill otherwise.
                                    Image(
                                        painter = rememberAsyncImagePainter(imageslist[page].image_url),
                                        contentDescription = "",
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = if (screenOrientation) ContentScale.Fit else ContentScale.Crop
                                    )
                                }
                            },
                            imageslist.size,
                            pagerState,
                            Modifier
                                .padding(
                                    start = animationModifierinfoheight,
                                    top = animationModifierinfo,
                                    end = animationModifierinfoheight,
                                    bottom = 0.dp
                                )
                                .fillMaxWidth(),
                            show.value,
                            {
                                // Holds the heart, download and share buttons, spaced evenly with
                                // 14 dp side padding.
                                Row(
                                    modifier = Modifier
                                        .weight(0.2f)
                                        .padding(
                                            start = 14.dp,
                                            end = 14.dp,
                                            bottom = 0.dp
                                        ),
                                    horizontalArrangement = Arrangement.SpaceEvenly,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The whole button group is hidden on ad pages, on pages
                                    // outside the list and while islist is true.
                                    if (imageslist.isNotEmpty() && imageslist.size > currentPage.value && imageslist[currentPage.value].image_id != "ad" && !islist.value) {
                                        Row(
                                            horizontalArrangement = Arrangement.Start,
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // A filled red heart is drawn when the current image
                                            // is a favourite, and tapping it removes the
                                            // favourite. Otherwise an outline heart is drawn, and
                                            // tapping it adds one.
                                            if (isimagefav.value) {
                                                OutlinedButton(
                                                    onClick = {
                                                        if (imageslist.isNotEmpty()) {
                                                            // Deletes by image_id, then reads checkfavimage
                                                            // again into isimagefav, which chooses which heart
                                                            // is drawn on the next recomposition.
                                                            favouriteviewmodel.deleteimage(
                                                                imageslist[if (imageslist.size < currentPage.value) 0 else currentPage.value].image_id
                                                            )
                                                            isimagefav.value = favouriteviewmodel.checkfavimage(
                                                                imageslist[if (imageslist.size > currentPage.value) currentPage.value else 0].image_id
                                                            )
                                                            // The toast text comes from string resources through
                                                            // the activity taken from LocalContext.
                                                            utils.ToastMessage(
                                                                activity,
                                                                activity.resources.getString(R.string.label_remove_from_favourites)
                                                            )
                                                        }
                                                    },
                                                    modifier = Modifier.weight(0.9f),
                                                    enabled = imageslist.isNotEmpty() && imageslist.size > currentPage.value && imageslist[if (imageslist.size > currentPage.value) currentPage.value else 0].image_id != "ad",
                                                    colors = ButtonDefaults.buttonColors(
                                                        backgroundColor = ComposeColor(Color.parseColor("#F0F0F0"))
                                                    )
                                                ) {
                                                    Icon(
                                                        Icons.Default.Favorite,
                                                        contentDescription = "",
                                                        tint = ComposeColor.Red
                                                    )
                                                }
                                            } else {
                                                // Sets the alert text and raises afterpermission,
                                                // the flag given to alerttoast, and clears
                                                // adchanger. It then inserts a favourite row with id
                                                // 0, the image id and URL, and the current time in
                                                // milliseconds. Next it records a view through
                                                // wallpaper_watch_count_api, and finally reads the
                                                // favourite state again.
                                                OutlinedButton(
                                                    onClick = {
                                                        utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_Added_To_Favourites)
                                                        afterpermission.value = true
                                                        adchanger.value = false
                                                        if (imageslist.isNotEmpty()) {
                                                            favouriteviewmodel.insertimages(
                                                                favourite(
                                                                    0,
                                                                    imageslist[if (imageslist.size > currentPage.value) currentPage.value else 0].image_id,
                                                                    imageslist[if (imageslist.size > currentPage.value) currentPage.value else 0].image_url,
                                                                    Calendar.getInstance().timeInMillis
                                                                )
                                                            )
                                                            wallpaper_watch_count_api(
                                                                mainActivity,
                                                                imageslist[if (imageslist.size > currentPage.value) currentPage.value else 0].image_id
                                                            )
                                                        }
                                                        isimagefav.value = favouriteviewmodel.checkfavimage(
                                                            imageslist[if (imageslist.size > currentPage.value) currentPage.value else 0].image_id
                                                        )
                                                    },
                                                    modifier = Modifier.weight(0.9f),
                                                    enabled = imageslist.isNotEmpty() && imageslist[if (imageslist.size > currentPage.value) currentPage.value else 0].image_id != "ad",
                                                    colors = ButtonDefaults.buttonColors(
                                                        backgroundColor = ComposeColor(Color.parseColor("#F0F0F0"))
                                                    )
                                                ) {
                                                    Icon(
                                                        Icons.Default.FavoriteBorder,
                                                        contentDescription = "",
                                                        tint = ComposeColor.Black
                                                    )
                                                }
                                            }
                                            Spacer(modifier = Modifier.padding(1.dp))
                                            // Download button. The permission it needs depends on
                                            // the API level: READ_MEDIA_IMAGES from API 33 on, and
                                            // WRITE_EXTERNAL_STORAGE below that.
                                            OutlinedButton(
                                                onClick = {
                                                    indexsforscreen = 1
                                                    val permission = if (Build.VERSION.SDK_INT >= 33)
                                                        "android.permission.READ_MEDIA_IMAGES"
                                                    else
                                                        "android.permission.WRITE_EXTERNAL_STORAGE"
                                                    // Downloads the current image unless it is already saved
                                                    val startDownload = {
                                                        if (checkForInternet(mainActivity)) {
                                                            // When a file already exists at folderpath for the
                                                            // page, no view is counted, no download starts and
                                                            // the already-downloaded toast is shown instead.
                                                            if (!folderpath(
                                                                    imageslist[if (imageslist.size > currentPage.value) currentPage.value else 0].image_id.toString(),
                                                                    mainActivity
                                                                ).exists()
                                                            ) {
                                                                wallpaper_watch_count_api(
                                                                    mainActivity,
                                                                    imageslist[if (imageslist.size > currentPage.value) currentPage.value else 0].image_id
                                                                )
                                                                // Cleared so the helper starts with an empty bitmap
                                                                // holder.
                                                                checkbit.value = null
                                                                // Receives the current page index, the list and the
                                                                // shared holders. The later switch to a check-mark
                                                                // icon comes from checkimage, which is handed over
                                                                // here and is also refreshed from folderpath on
                                                                // recomposition.
                                                                Imagedownbitmap(
                                                                    mainActivity,
                                                                    currentPage.value,
                                                                    imageslist,
                                                                    checkimage,
                                                                    bitmapconvert,
                                                                    reloadshow,
                                                                    hider,
                                                                    checkbit,
                                                                    afterpermission,
                                                                    scope
                                                                )
                                                            } else {
                                                                utils.ToastMessage(
                                                                    mainActivity,
                                                                    mainActivity.resources.getString(R.string.label_image_already_download)
                                                                )
                                                            }
                                                        } else {
                                                            // Without a connection, only this toast is shown and
                                                            // nothing is recorded.
                                                            utils.ToastMessage(
                                                                mainActivity,
                                                                mainActivity.resources.getString(R.string.no_internet_desc)
                                                            )
                                                        }
                                                    }
                                                    if (ActivityCompat.checkSelfPermission(mainActivity, permission) == PackageManager.PERMISSION_DENIED) {
                                                        // When the permission is denied and a rationale is
                                                        // suggested, the rationale dialog flag is raised and
                                                        // nothing is requested. When it is denied with no
                                                        // rationale, the inner granted check cannot pass
                                                        // because the outer test already found it denied, so
                                                        // the permission is requested. This click never
                                                        // starts a download after issuing a request.
                                                        if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, permission)) {
                                                            bottom.value = true
                                                        } else if (ActivityCompat.checkSelfPermission(mainActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                                                            startDownload()
                                                        } else {
                                                            ActivityCompat.requestPermissions(mainActivity, arrayOf(permission), REQUEST_CODE)
                                                        }
                                                    } else if (ActivityCompat.checkSelfPermission(mainActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                                                        // Permission already granted, so the download is
                                                        // attempted now.
                                                        startDownload()
                                                    } else {
                                                        ActivityCompat.requestPermissions(mainActivity, arrayOf(permission), REQUEST_CODE)
                                                    }
                                                },
                                                modifier = Modifier.weight(1f),
                                                enabled = imageslist.size > currentPage.value && imageslist[if (imageslist.size > currentPage.value) currentPage.value else 0].image_id != "ad",
                                                colors = ButtonDefaults.buttonColors(
                                                    backgroundColor = ComposeColor(Color.parseColor("#F0F0F0"))
                                                )
                                            ) {
                                                // Shows the check icon once checkimage is true, and
                                                // the download icon before that.
                                                Icon(
                                                    painter = painterResource(id = if (!checkimage.value) R.drawable.download else R.drawable.check),
                                                    contentDescription = "",
                                                    tint = ComposeColor.Black
                                                )
                                            }
                                            Spacer(modifier = Modifier.padding(1.dp))
                                            // Share button. It needs internet but checks no
                                            // storage permission, and it skips the folderpath test
                                            // that the download path makes.
                                            OutlinedButton(
                                                onClick = {
                                                    indexsforscreen = 0
                                                    if (checkForInternet(mainActivity)) {
                                                        // Each share counts as a view through
                                                        // wallpaper_watch_count_api, as do downloads and
                                                        // adding a favourite. Removing a favourite records
                                                        // nothing.
                                                        wallpaper_watch_count_api(
                                                            mainActivity,
                                                            imageslist[if (imageslist.size > currentPage.value) currentPage.value else 0].image_id
                                                        )
                                                        checkbit.value = null
                                                        // Gets the same holders as the download helper, but
                                                        // not afterpermission or the coroutine scope.
                                                        Imagedownbitmapshare(
                                                            mainActivity,
                                                            currentPage.value,
                                                            imageslist,
                                                            checkimage,
                                                            bitmapconvert,
                                                            reloadshow,
                                                            hider,
                                                            checkbit
                                                        )
                                                    } else {
                                                        utils.ToastMessage(
                                                            mainActivity,
                                                            mainActivity.resources.getString(R.string.no_internet_desc)
                                                        )
                                                    }
                                                },
                                                modifier = Modifier.weight(0.8f),
                                                colors = ButtonDefaults.buttonColors(
                                                    backgroundColor = ComposeColor(Color.parseColor("#F0F0F0"))
                                                )
                                            ) {
                                                Icon(
                                                    Icons.Default.Share,
                                                    contentDescription = "",
                                                    tint = ComposeColor.Black
                                                )
                                            }
                                        }
                                    }
                                }
                            },
                            {
                                // The Finish label fades in and out over 800 ms along with show,
                                // so it is hidden on ad pages.
                                AnimatedVisibility(
                                    visible = show.value,
                                    enter = fadeIn(animationSpec = tween(800)),
                                    exit = fadeOut(animationSpec = tween(800))
                                ) {
                                    // The color reads the dark preference directly: white in dark
                                    // mode, dark gray otherwise.
                                    Text(
                                        text = "Finish",
                                        color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) ComposeColor.White else ComposeColor.DarkGray,
                                        fontSize = 14.sp,
                                        modifier = Modifier
                                            .padding(5.dp)
                                            .align(Alignment.CenterHorizontally)
                                    )
                                }
                            }
                        )
                    }

            }
        }
    }


    // Always enabled, so it handles every back press on this screen. It first closes the
    // CustomShare overlay, then a visible sheet, and only after both leaves the screen.
    BackHandler(enabled = true) {

        if (customShare.targetState) {
            // Turns off the share overlay's target state, and the screen stays open.
            customShare.targetState = false
        } else if (modalbottomsheetstate.isVisible) {

            scope.launch {
                // hide() suspends while the sheet animates, so it is launched in the remembered
                // scope.
                modalbottomsheetstate.hide()
            }
        }
        else {
            navigateBack(navController)
        }
    }

    // The rationale dialog is driven by bottom, which the download button raises.
    SimpleAlertDialog(mainActivity, bottom)

    // Receives the same sheet state that the info icon and the back handler show and hide.
    MainScreenimage(modalbottomsheetstate,navController,mainActivity)

    // alerttoast receives afterpermission, which the add-to-favourites button raises.
    alerttoast(afterpermission, mainActivity)


}

// Report form: fixed report choices, a custom report text, a submit button and a cancel button.
@Composable
fun ReportScreen(
    boxClickable: () -> Unit,
    mainActivity: MainActivity,
    reportOnClick: (String) -> Unit,
    cancelButtonOnClick: () -> Unit
) {
    // A full-screen box with an empty click handler. The report card column is aligned to its
    // bottom edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable(onClick = { }),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(7.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Text typed under Others. It is kept when another choice is picked, so switching back
            // to Others shows it again.
            val reportContentState = remember { mutableStateOf("") }
            // "-" means nothing is chosen yet, and the submit check rejects it like an empty
            // string.
            val selectedContentState = remember { mutableStateOf("-") }
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp)
            ) {
                Column(
                    modifier = Modifier.animateContentSize(
                        animationSpec = tween(800)
                    ),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp, vertical = 5.dp),
                        verticalArrangement = Arrangement.spacedBy(15.dp),
                        horizontalAlignment = Alignment.Start
                    ) {

                        // Parsed directly from the saved theme string. parseColor throws
                        // IllegalArgumentException when the string cannot be parsed.
                        val themeColor = ComposeColor(
                            android.graphics.Color.parseColor(
                                utils.sharedHelper.getString(
                                    mainActivity,
                                    utils.theme
                                )
                            )
                        )

                        // Each choice row is selected when selectedContentState equals its label,
                        // and tapping the row stores that label. A new choice needs both a Reports
                        // entry and a row like these.
                        ReportDatas(
                            Reports.REPORT1.content,
                            selectedContentState.value == Reports.REPORT1.content,
                            {
                                selectedContentState.value = Reports.REPORT1.content
                            },
                            themeColor
                        )

                        ReportDatas(
                            Reports.REPORT2.content,
                            selectedContentState.value == Reports.REPORT2.content,
                            {
                                selectedContentState.value = Reports.REPORT2.content
                            },
                            themeColor
                        )

                        ReportDatas(
                            Reports.REPORT3.content,
                            selectedContentState.value == Reports.REPORT3.content,
                            {
                                selectedContentState.value = Reports.REPORT3.content
                            },
                            themeColor
                        )

                        ReportDatas(
                            Reports.REPORT4.content,
                            selectedContentState.value == Reports.REPORT4.content,
                            {
                                selectedContentState.value = Reports.REPORT4.content
                            },
                            themeColor
                        )

                        ReportDatas(
                            Reports.REPORT5.content,
                            selectedContentState.value == Reports.REPORT5.content,
                            {
                                selectedContentState.value = Reports.REPORT5.content
                            },
                            themeColor
                        )

                        ReportDatas(
                            Reports.OTHERS.content,
                            selectedContentState.value == Reports.OTHERS.content,
                            {
                                selectedContentState.value = Reports.OTHERS.content
                            },
                            themeColor
                        )
                        // The text field is active only while Others is selected, and each edit
                        // replaces reportContentState.
                        CustomReport(
                            selectedContentState.value == Reports.OTHERS.content, {
                                reportContentState.value = it
                            },
                            reportContentState.value
                        )

                    }

                    Divider()
                    Spacer(modifier = Modifier.padding(0.dp))
                    // Remembered with reportOnClick and mainActivity as keys. It still sees the
                    // current choice because it reads the State objects at click time rather than
                    // captured values. For example, Others with nothing typed gives "" and shows
                    // the toast, Others with "  " is sent as typed, and REPORT2 sends its own
                    // label.
                    val onReportClick = remember(
                        reportOnClick,
                        mainActivity
                    ) {
                        {
                            // "Others" sends the typed text, any other choice sends its own label
                            val content =
                                if (selectedContentState.value == Reports.OTHERS.content)
                                    reportContentState.value
                                else selectedContentState.value
                            // Empty content, or the "-" placeholder, shows a short toast instead
                            // of calling reportOnClick.
                            if (content.isNotEmpty()
                                && content != "-"
                            ) reportOnClick(content)
                            else Toast.makeText(
                                mainActivity,
                                "Please Enter Something",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    // A full-width Report button placed between two dividers.
                    TextButton(
                        onClick = onReportClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                    ) {
                        Text(text = "Report")
                    }

                    Divider()
                    Spacer(modifier = Modifier.padding(5.dp))
                    // Cancel sits in its own rounded card below the main card.
                    Card(
                        shape = RoundedCornerShape(10.dp)
                    ) {
                        // The cancel handler is remembered against cancelButtonOnClick, so
                        // TextButton gets the same lambda across recompositions until that
                        // callback changes.
                        val onClick = remember(cancelButtonOnClick) {
                            {
                                cancelButtonOnClick()
                            }
                        }
                        TextButton(
                            onClick = onClick, modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            Text(
                                text = "Cancel",
                                modifier = Modifier.padding(8.dp),
                                color = ComposeColor.Unspecified
                            )
                        }
                    }
                }
            }
        }
    }
}
