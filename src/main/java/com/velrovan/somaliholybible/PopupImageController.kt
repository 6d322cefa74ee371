/*
 * Chooses which popup picture to show on several screens: either the bundled backup drawable, or a
 * stored image entity loaded through Coil. Each composable reads connectivity and calls
 * workWithImageDownload. It then branches on three checks: whether the POPUP_IMAGE_APPID
 * preference is set, whether the view model reports stored images, and whether adchanger.value is
 * true. When a stored image is used, getImageEntity picks one at random, and a successful load
 * reports its id to the view model through updateLoadedImage(true, id). The four variants differ
 * in where the view model and modifier come from, in fallback sizing and scaling, and in whether
 * the no-image fallback waits on adchanger.
 */
package com.velrovan.somaliholybible

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.somaliholybible.Entity.roomEntity.popupimageentity
import com.velrovan.somaliholybible.view.checkForInternet
import com.velrovan.somaliholybible.view.home.adchanger
import com.velrovan.somaliholybible.view.home.workWithImageDownload
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.popupimageEntity_viewmodel

/**
 * Shares the decision tree of the other composables but routes every fallback through
 * placeHolderImage. The backup drawable therefore always takes the caller's modifier unchanged,
 * including while Coil is loading or has failed.
 */
@Composable
fun imagechangeforAlert(
    modifier: Modifier,
    mainActivity: MainActivity,
    popupImageViewmodelObj: popupimageEntity_viewmodel
) {
    val context: Context = mainActivity

    // Captured once here and reused twice: for the offline fallback, and to tell getImageEntity
    // which list to draw from.
    val isConnectedState= checkForInternet(context)


    // Called on every composition before any branch is chosen, so it runs even when only the
    // backup drawable ends up shown.
    workWithImageDownload(mainActivity = mainActivity)



    // A composable lambda, so the same backup drawable can be emitted from any branch, including
    // inside the SubcomposeAsyncImage content block.
    val placeHolderImage = @Composable {
        Image(
            painter = painterResource(id = R.drawable.popup_backupimage),

            contentDescription = "",
            modifier = modifier
        )

    }

    // A missing or empty POPUP_IMAGE_APPID skips the database entirely. Offline always shows the
    // backup; online shows it only while adchanger.value is false, and otherwise nothing is drawn.
    if (utils.sharedHelper.getString(context, "POPUP_IMAGE_APPID").isNullOrEmpty()) {
        if (!isConnectedState)//Offline
        {
            placeHolderImage()

        } else {
            if (!adchanger.value) {
                placeHolderImage()
            }
        }
    } else {


        // With an app id set but no stored images, the backup is still held back while
        // adchanger.value is true.
        if (!popupImageViewmodelObj.checkIfTheImageIsHere()) {
            //No images in database
            if (!adchanger.value) {
                placeHolderImage()
            }
        } else {
            // The entity is picked before the adchanger check, so getImageEntity queries the view
            // model even when nothing will be displayed.
            val popupImage =
                getImageEntity(popupImageViewmodelObj, isConnectedState)
            if (!adchanger.value) {//Show only when ad is not on

                SubcomposeAsyncImage(model = popupImage.image,
                    contentDescription = "",
                    modifier = modifier.padding(start=5.dp, end=5.dp),
                    contentScale = ContentScale.Fit
                ) {
                    // Loading and Error both show the backup. The else branch therefore covers
                    // Success and Empty, and only those reach SubcomposeAsyncImageContent.
                    val state = painter.state
                    if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                        placeHolderImage()
                    } else {
                        // The id -1 sentinel from getImageEntity is never reported. Any other id
                        // is marked loaded each time this branch composes, so the call can repeat
                        // for the same image.
                        if (popupImage.id != -1)
                            popupImageViewmodelObj.updateLoadedImage(
                                true,
                                popupImage.id
                            )
                        SubcomposeAsyncImageContent()
                    }
                }
            }
        }
    }
}

/**
 * Same flow as imagechangeforAlert, except that the loading and error fallback adds a fixed 300 by
 * 300 dp size on top of the caller's modifier. The other fallbacks use the modifier as given.
 */
@Composable
fun imagechangeforAlertJesus(
    modifier: Modifier,
    mainActivity: MainActivity,
    popupImageViewmodelObj: popupimageEntity_viewmodel
) {
    val context: Context = mainActivity

    val isConnectedState= checkForInternet(context)


    workWithImageDownload(mainActivity = mainActivity)


    if (utils.sharedHelper.getString(context, "POPUP_IMAGE_APPID").isNullOrEmpty()) {
        if (!isConnectedState)//Offline
        {
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),

                contentDescription = "",
                modifier = modifier
            )

        } else {
            if (!adchanger.value) {
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),

                    contentDescription = "",
                    modifier = modifier
                )
            }
        }
    } else {


        if (!popupImageViewmodelObj.checkIfTheImageIsHere()) {
            //No images in database
            if (!adchanger.value) {
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),

                    contentDescription = "",
                    modifier = modifier
                )
            }
        } else {
            val popupImage =
                getImageEntity(popupImageViewmodelObj, isConnectedState)
            if (!adchanger.value) {//Show only when ad is not on

                SubcomposeAsyncImage(model = popupImage.image,
                    contentDescription = "",
                    modifier = modifier.padding(start=5.dp, end=5.dp),
                    contentScale = ContentScale.Fit
                ) {
                    val state = painter.state
                    if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                        Image(
                            painter = painterResource(id = R.drawable.popup_backupimage),

                            contentDescription = "",
                            modifier = modifier
                                .height(300.dp)
                                .width(300.dp),
                        )
                    } else {
                        if (popupImage.id != -1)
                            popupImageViewmodelObj.updateLoadedImage(
                                true,
                                popupImage.id
                            )
                        SubcomposeAsyncImageContent()
                    }
                }
            }
        }
    }
}

/**
 * Takes no modifier or view model. It fetches the activity-scoped popupimageEntity_viewmodel
 * through ViewModelProvider and builds every modifier from a bare Modifier.
 */
@Composable
fun menuScreenHomePopupVerse(mainActivity: MainActivity) {
    val popupImageViewmodelObj = ViewModelProvider(mainActivity)[popupimageEntity_viewmodel::class.java]

    val context: Context = mainActivity

    val isConnectedState= checkForInternet(context)

    workWithImageDownload(mainActivity = mainActivity)

    if (utils.sharedHelper.getString(context, "POPUP_IMAGE_APPID").isNullOrEmpty()) {
        if (!isConnectedState)//Offline
        {
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = Modifier
            )

        } else {
            if (!adchanger.value) {
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),
                    contentDescription = "",
                    modifier = Modifier
                )

            }
        }
    } else {
        // Here the no-image fallback is drawn regardless of adchanger.value and stretched with
        // FillBounds.
        if (!popupImageViewmodelObj.checkIfTheImageIsHere()) {
            //No images in database
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = Modifier,
                contentScale = ContentScale.FillBounds,
            )
        } else {


            val popupImage =
                getImageEntity(popupImageViewmodelObj, isConnectedState)

            if (!adchanger.value) {//Show only when ad is not on

                SubcomposeAsyncImage(model = popupImage.image,
                    contentDescription = "",
                    modifier = Modifier.padding(start=5.dp, end=5.dp),
                    contentScale = ContentScale.Fit
                ) {
                    val state = painter.state
                    // The fallback is fixed at 300 by 300 dp with Fit scaling, independent of any
                    // caller layout.
                    if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                        Image(
                            painter = painterResource(id = R.drawable.popup_backupimage),

                            contentDescription = "",
                            modifier = Modifier
                                .height(300.dp)
                                .width(300.dp),
                            contentScale = ContentScale.Fit,
                        )
                    } else {
                        if (popupImage.id != -1)
                            popupImageViewmodelObj.updateLoadedImage(
                                true,
                                popupImage.id
                            )
                        SubcomposeAsyncImageContent()
                    }
                }
            }
        }
    }
}

/**
 * Mirrors menuScreenHomePopupVerse but takes the view model and modifier from the caller, with
 * mainActivity as the first parameter.
 */
@Composable
fun dailyversePopupImage(
    mainActivity: MainActivity,
    modifier: Modifier,
    popupImageViewmodelObj: popupimageEntity_viewmodel
) {
    val context: Context = mainActivity

    val isConnectedState= checkForInternet(context)



    workWithImageDownload(mainActivity = mainActivity)

    if (utils.sharedHelper.getString(context, "POPUP_IMAGE_APPID").isNullOrEmpty()) {
        if (!isConnectedState)//Offline
        {
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = modifier
            )

        } else {
            if (!adchanger.value) {
                Image(
                    painter = painterResource(id = R.drawable.popup_backupimage),

                    contentDescription = "",
                    modifier = modifier
                )
            }
        }
    } else {
        // The no-image fallback ignores adchanger.value here too, and scales with Fit rather than
        // FillBounds.
        if (!popupImageViewmodelObj.checkIfTheImageIsHere()) {
            Image(
                painter = painterResource(id = R.drawable.popup_backupimage),
                contentDescription = "",
                modifier = modifier,
                contentScale = ContentScale.Fit,
            )
        } else {
            val popupImage =
                getImageEntity(popupImageViewmodelObj, isConnectedState)
            if (!adchanger.value) {//Show only when ad is not on

                SubcomposeAsyncImage(model = popupImage.image,
                    contentDescription = "",
                    modifier = modifier.padding(start=5.dp, end=5.dp),
                    contentScale = ContentScale.Fit
                ) {
                    val state = painter.state
                    if (state is AsyncImagePainter.State.Loading || state is AsyncImagePainter.State.Error) {
                        Image(
                            painter = painterResource(id = R.drawable.popup_backupimage),

                            contentDescription = "",
                            modifier = modifier
                                .height(300.dp)
                                .width(300.dp),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        if (popupImage.id != -1)
                            popupImageViewmodelObj.updateLoadedImage(
                                true,
                                popupImage.id
                            )
                        SubcomposeAsyncImageContent()
                    }
                }
            }
        }
    }
}


/**
 * Returns one entity to display. Online it prefers the list returned for false and falls back to
 * the list for true; offline it draws only from the list for true. For example, online with an
 * empty false-list and three entries in the true-list, one of those three comes back; with both
 * lists empty, the sentinel does.
 */
fun getImageEntity(
    popupImageViewmodelObj: popupimageEntity_viewmodel, internetAvilable: Boolean
): popupimageentity {

    // The sentinel has id -1 so callers can tell no real entity was found; the composables skip
    // updateLoadedImage for it.
    var allLoadedImagesList: List<popupimageentity> =
        listOf(popupimageentity(-1, "", "", "", "", false))
    // Each getNonLoadedANDLoadedImage call asks the view model again, so the emptiness check and
    // the assignment are separate queries.
    if (!popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNullOrEmpty()) {

        allLoadedImagesList = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!!
    }

    // Starts as the sentinel, then takes the false-list, or the true-list when the false-list is
    // null or empty.
    var mPopupNonLoadedImages: List<popupimageentity> =
        listOf(popupimageentity(-1, "", "", "", "", false))
    if (!popupImageViewmodelObj.getNonLoadedANDLoadedImage(false).isNullOrEmpty())
        mPopupNonLoadedImages = popupImageViewmodelObj.getNonLoadedANDLoadedImage(false)!!
    else if (!popupImageViewmodelObj.getNonLoadedANDLoadedImage(true).isNullOrEmpty())
        mPopupNonLoadedImages = popupImageViewmodelObj.getNonLoadedANDLoadedImage(true)!!


    // internetAvilable comes from checkForInternet in the calling composable, so the same
    // connectivity reading decides both the fallback branch and which list is used here.
    return if (internetAvilable) {
        mPopupNonLoadedImages.random()

    } else {
        // Returns a uniformly random entry from the true-list. When that list is null or empty the
        // result is always the sentinel, even if the false-list has entries.
        allLoadedImagesList.shuffled().random()
    }
}
