/*
 * Decides for each screen whether to compose an ad banner and with which size and id, then hands
 * the call to FacebookAds.FacebookBanner. Most methods run the same chain of gates:
 * checkForInternet must return true, the sharedHelper boolean under subscriptionEnable must be
 * false, the string under adsType must equal "2", and a non-empty id must be stored; only then is
 * a banner composed. The class keeps no state, so every value is read from the sharedHelper store
 * through the Companion keys each time a composable runs, and a changed stored value takes effect
 * on the next composition. The Normal and popup methods instead check adsType first, choose the id
 * key by status, and delegate to banners or bannersReactangle, which themselves check nothing.
 */
package com.velrovan.somaliholybible.view

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.Utils.FacebookAds
import com.velrovan.somaliholybible.view.utils.Companion
import com.velrovan.somaliholybible.view.utils.Companion.sharedHelper

/**
 * Has no fields and no constructor arguments, so one shared instance and a fresh instance per
 * screen give the same results; everything a method needs comes from its MainActivity argument and
 * the sharedHelper store.
 */
class ads_Controller {

    /**
     * Composes a banner sized FaceBookBannerSize.MEDIUM_RECTANGLE_BANNER when every gate passes,
     * and otherwise emits nothing. For example, with checkForInternet true, subscriptionEnable
     * false, adsType "2" and mutipleBannerId "abc", FacebookBanner receives (activity, false, the
     * rectangle size, status, "abc"). If adsType were "1", or the id were empty, no call is made
     * and the screen gets no banner.
     */
    @Composable
    fun Story_banner_view(
        mainActivity: MainActivity,
        status: BannerAdStaus,
        modifier: Modifier
    ) {

        // MainActivity is a Context subtype, so it is upcast once here and the same reference is
        // used for every sharedHelper read and for the banner call.
        val contextss: Context = mainActivity

        // Connectivity is checked before anything else, so when checkForInternet returns false
        // none of the stored values are read and nothing is composed.
        if (checkForInternet(contextss)) {
            // MutipleBanner and every other status take separate branches, but both branches read
            // the same keys and make the same call; the status value matters only as the fourth
            // argument passed on to FacebookBanner.
            if (status == BannerAdStaus.MutipleBanner) {
                // A stored true here hides the banner whatever adsType and the id hold.
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    // The comparison is on exact strings: only "2" passes, and a null or any other
                    // value skips the banner without error.
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        // isNullOrEmpty rejects both a missing id and an empty string, so this
                        // path never passes an empty id to FacebookBanner.
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {

                            // The id is read from the store a second time rather than reused from
                            // the check above; if that second read returned null, "0" would be
                            // passed instead.
                            val s =
                                sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                            // Arguments go in the order Context, a fixed false flag, size, status,
                            // id; every FacebookBanner call in this class uses this order.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.MEDIUM_RECTANGLE_BANNER.bannerSize,
                                status,
                                s
                            )
                        }
                    }
                }
            } else {
                // The non-MutipleBanner branch repeats the same three gates and also reads
                // mutipleBannerId, not bannerAdid, so both statuses end up with the same stored
                // id.
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {
                            val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                            // Same size, flag and id as the MutipleBanner branch; only the
                            // forwarded status differs.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.MEDIUM_RECTANGLE_BANNER.bannerSize,
                                status,
                                s
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Same gates as Story_banner_view, but the banner size is FaceBookBannerSize.BOTTOMBANNER
     * instead of the medium rectangle.
     */
    @Composable
    fun wallpaper_banner_view(
        mainActivity: MainActivity,
        status: BannerAdStaus,
        modifier: Modifier
    ) {

        val contextss: Context = mainActivity

        // With no connection the method returns at once and the composition for this slot stays
        // empty.
        if (checkForInternet(contextss)) {
            if (status == BannerAdStaus.MutipleBanner) {
                // The subscription and ads-type checks are joined with &&; because &&
                // short-circuits, adsType is read only when subscriptionEnable is false, which
                // gives the same result as the nested ifs used in Story_banner_view.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    // An empty or absent mutipleBannerId leaves the slot empty even when the ad
                    // type matches.
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {


                        // Re-reads the id checked just above; the "0" fallback applies only if
                        // this second read comes back null.
                        val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                            status,
                            s
                        )
                    }
                }
            } else {
                // Identical gates in the other-status branch, still keyed on mutipleBannerId.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {
                        val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                        // The call matches the one in the MutipleBanner branch except for the
                        // status passed through.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                            status,
                            s
                        )
                    }
                }
            }
        }
    }

    // Praises_banner_view
    @Composable
    fun Praises_banner_view(
        mainActivity: MainActivity,
        status: BannerAdStaus,
        modifier: Modifier
    ) {

        // Bottom-banner variant with nested ifs; the order of reads is internet,
        // subscriptionEnable, adsType, then the id, and each later read happens only when every
        // earlier gate has passed.
        val contextss: Context = mainActivity
        if (checkForInternet(contextss)) {

            // Both status branches below do the same thing, so a caller passing MutipleBanner or
            // any other status gets the same banner size and the same id.
            if (status == BannerAdStaus.MutipleBanner) {
                // Subscribed users, meaning a stored true, never reach the ads-type check.
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        // Missing or empty id: no banner, and no fallback id is tried.
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {

                            // Second read of the same key; the elvis operator turns a null from
                            // this read into "0".
                            val s =
                                sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                            // BOTTOMBANNER size, false flag, forwarded status and the stored id.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status,
                                s
                            )
                        }
                    }
                }
            } else {
                // Other statuses pass through the same subscription, ads-type and mutipleBannerId
                // checks.
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {
                            val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                            // Same call as in the MutipleBanner branch apart from the status
                            // value.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status,
                                s
                            )
                        }
                    }
                }
            }
        }
    }

    // FM_player_banner_view
    @Composable
    fun FM_player_banner_view(
        mainActivity: MainActivity,
        status: BannerAdStaus,
        modifier: Modifier
    ) {

        // Bottom-banner variant; its gates and arguments match those of Praises_banner_view.
        val contextss: Context = mainActivity

        // Every later store read sits inside this check, so offline compositions never touch the
        // store.
        if (checkForInternet(contextss)) {
            // The branch on status changes nothing but the status forwarded, since both arms check
            // the same keys.
            if (status == BannerAdStaus.MutipleBanner) {
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    // Only the exact string "2" lets the banner through.
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {
                            // The id was just confirmed non-empty; the "0" fallback is reached
                            // only if this repeated read returns null.
                            val s =
                                sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                            // Size comes from FaceBookBannerSize.BOTTOMBANNER, read through its
                            // bannerSize property.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status, s
                            )
                        }
                    }
                }
            } else {
                // The other-status arm repeats the chain on the same keys.
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {
                            val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                            // Identical call, differing only in status.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status, s
                            )
                        }
                    }
                }
            }
        }
    }

    // Church_laws_banner_view
    @Composable
    fun Church_laws_banner_view(
        mainActivity: MainActivity,
        status: BannerAdStaus,
        modifier: Modifier
    ) {

        // Bottom-banner variant whose gate chain and arguments match those of
        // FM_player_banner_view.
        val contextss: Context = mainActivity

        // Connectivity gate; when it is false the rest of the body is skipped.
        if (checkForInternet(contextss)) {
            if (status == BannerAdStaus.MutipleBanner) {
                // A stored true for subscriptionEnable ends the chain here.
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        // Both null and empty ids fail this check.
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {

                            // Reads the id again; a null on this read becomes "0".
                            val s =
                                sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                            // One banner call per composition of this method when every gate
                            // passes.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status, s
                            )
                        }
                    }
                }
            } else {
                // Same checks for statuses other than MutipleBanner.
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {
                            val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                            // The call matches the MutipleBanner branch apart from status.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status, s
                            )
                        }
                    }
                }
            }
        }
    }

    // Popular_verse_banner_view
    @Composable
    fun Popular_verse_banner_view(
        mainActivity: MainActivity,
        status: BannerAdStaus,
        modifier: Modifier,
        loader: MutableState<Boolean>
    ) {

        // Uses the medium-rectangle size, like Story_banner_view and Text_quotes_banner_view, with
        // the same nested gate chain.
        val contextss: Context = mainActivity

        // Offline compositions produce no banner and read nothing from the store.
        if (checkForInternet(contextss)) {

            // Both arms below check the same keys, so status affects only what FacebookBanner
            // receives.
            if (status == BannerAdStaus.MutipleBanner) {
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    // Exact string match on "2"; any other stored value, including null, skips the
                    // banner.
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        // The id must be present and non-empty before the banner is composed.
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {
                            // Repeated read of the id; "0" replaces a null result.
                            val s =
                                sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                            // MEDIUM_RECTANGLE_BANNER size here, not BOTTOMBANNER.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.MEDIUM_RECTANGLE_BANNER.bannerSize,
                                status,
                                s
                            )
                        }
                    }
                }
            } else {
                // Other-status arm, same keys and order of checks.
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {
                            val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                            // Same size and id as the MutipleBanner arm.
                            FacebookAds.FacebookBanner(
                                contextss, false,
                                FaceBookBannerSize.MEDIUM_RECTANGLE_BANNER.bannerSize,
                                status, s
                            )
                        }
                    }
                }
            }
        }
    }

    // Audio_bible_banner_view
    @Composable
    fun Audio_bible_banner_view(
        mainActivity: MainActivity,
        status: BannerAdStaus,
        modifier: Modifier
    ) {

        // Bottom-banner variant with the nested gate chain.
        val contextss: Context = mainActivity

        // No connection means no store reads and no banner.
        if (checkForInternet(contextss)) {
            // Status picks a branch, but both branches do the same thing.
            if (status == BannerAdStaus.MutipleBanner) {
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    // Gate on the ads type string "2".
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        // The banner is skipped when the id key holds nothing or an empty string.
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {

                            // The value checked above is read again; a null here becomes "0".
                            val s =
                                sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                            // Bottom banner built from the stored id and the forwarded status.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status, s
                            )
                        }
                    }
                }
            } else {
                // Same gates on the same keys for every status other than MutipleBanner.
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {
                            val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                            // Same call, only status differs.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status, s
                            )
                        }
                    }
                }
            }
        }
    }

    // Image_quotes_banner_view
    @Composable
    fun Image_quotes_banner_view(
        mainActivity: MainActivity,
        status: BannerAdStaus,
        modifier: Modifier
    ) {

        // Bottom-banner variant; its arguments match those of Audio_bible_banner_view.
        val contextss: Context = mainActivity

        // Connectivity gate first, as in every gated method here.
        if (checkForInternet(contextss)) {
            if (status == BannerAdStaus.MutipleBanner) {
                // A subscribed flag (true) suppresses the ad.
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        // Null or empty mutipleBannerId: nothing composed.
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {

                            // Second lookup of the id, with "0" as the null fallback.
                            val s =
                                sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                            // BOTTOMBANNER sized call.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status, s
                            )
                        }
                    }
                }
            } else {
                // Other-status arm repeats the gates unchanged.
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {
                            val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                            // Identical call apart from the status argument.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status, s
                            )
                        }
                    }
                }
            }
        }
    }

    // Text_quotes_banner_view
    @Composable
    fun Text_quotes_banner_view(
        mainActivity: MainActivity,
        status: BannerAdStaus,
        modifier: Modifier
    ) {

        // Medium-rectangle variant, matching the size used by Story_banner_view and
        // Popular_verse_banner_view.
        val contextss: Context = mainActivity

        // Offline, the method composes nothing.
        if (checkForInternet(contextss)) {
            if (status == BannerAdStaus.MutipleBanner) {
                // A true subscription flag skips every remaining read.
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        // An id must be stored and non-empty for the banner to appear.
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {

                            // The id is read once more; a null here is replaced by "0".
                            val s =
                                sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                            // MEDIUM_RECTANGLE_BANNER size.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.MEDIUM_RECTANGLE_BANNER.bannerSize,
                                status, s
                            )
                        }
                    }
                }
            } else {
                // Same chain for other statuses, still using mutipleBannerId.
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {
                            val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                            // The same rectangle call with the other status.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.MEDIUM_RECTANGLE_BANNER.bannerSize,
                                status, s
                            )
                        }
                    }
                }
            }
        }
    }

    // NearByChurchBottom_View
    @Composable
    fun NearByChurchBottom_View(
        mainActivity: MainActivity,
        status: BannerAdStaus,
        modifier: Modifier
    ) {

        // Bottom-banner variant with the standard nested gates.
        val contextss: Context = mainActivity

        // All store access happens only after connectivity passes.
        if (checkForInternet(contextss)) {
            // Both status arms check the same keys and make the same call.
            if (status == BannerAdStaus.MutipleBanner) {
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    // The ad type must equal "2".
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        // An empty id blocks the banner.
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {

                            // Reads the id a second time; null would become "0".
                            val s =
                                sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                            // Bottom-sized banner.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status, s
                            )
                        }
                    }
                }
            } else {
                // Other-status arm, same gates.
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {
                            val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                            // Same call, different status.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status, s
                            )
                        }
                    }
                }
            }
        }
    }

    // ImageQuotesBottom_View
    @Composable
    fun ImageQuotesBottom_View(
        mainActivity: MainActivity,
        status: BannerAdStaus,
        modifier: Modifier
    ) {

        // Bottom-banner variant; its gates and arguments match those of NearByChurchBottom_View.
        val contextss: Context = mainActivity

        // The connectivity check guards every later step.
        if (checkForInternet(contextss)) {
            if (status == BannerAdStaus.MutipleBanner) {
                // Skips the ad for a stored true subscription flag.
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        // Both a missing and an empty id skip the call.
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {

                            // Reads the id again, falling back to "0" on null.
                            val s =
                                sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                            // BOTTOMBANNER size with the forwarded status.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status, s
                            )
                        }
                    }
                }
            } else {
                // Other statuses see the same checks.
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {
                            val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                            // Same call apart from status.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status, s
                            )
                        }
                    }
                }
            }
        }
    }

    // ReadingScreenBottom_View
    @Composable
    fun ReadingScreenBottom_View(
        mainActivity: MainActivity,
        status: BannerAdStaus,
        onLoad: () -> Unit,
        onInitialize: () -> Unit,
        onLoadFailed: () -> Unit
    ) {

        // Bottom-banner variant with the same nested gate chain as the other bottom views; the
        // banner size and id source match those of ImageQuotesBottom_View.
        val contextss: Context = mainActivity

        // Offline: nothing read, nothing composed.
        if (checkForInternet(contextss)) {
            if (status == BannerAdStaus.MutipleBanner) {
                // Subscription gate; a stored true ends the chain.
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        // The id must be non-empty.
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {
                            // Second read of the id; a null result becomes "0".
                            val s =
                                sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                            // Bottom banner call.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status, s
                            )
                        }
                    }
                }
            } else {
                // Same gates in the other-status arm.
                if (!Companion.sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                    if (sharedHelper.getString(contextss, Companion.adsType) == "2") {
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {
                            val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                            // Same call, only the status differs.
                            FacebookAds.FacebookBanner(
                                contextss,
                                false,
                                FaceBookBannerSize.BOTTOMBANNER.bannerSize,
                                status, s
                            )
                        }
                    }
                }
            }
        }
    }


    // CollapsibleBannerAdView_MiraclePrayer_Main
    @Composable
    fun CollapsibleBannerAdView_MiraclePrayer_Main(
        mainActivity: MainActivity,
        status: BannerAdStaus
    ) {

        // Bottom-banner variant using the && form of the subscription and ads-type gates; it
        // composes FaceBookBannerSize.BOTTOMBANNER like the other CollapsibleBannerAdView methods.
        val contextss: Context = mainActivity

        // When checkForInternet is false the slot stays empty.
        if (checkForInternet(contextss)) {
            if (status == BannerAdStaus.MutipleBanner) {
                // Short-circuit &&: adsType is read only for non-subscribed users.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    // Empty or missing id: no banner.
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {

                        // The id is read once more; "0" replaces a null.
                        val s =
                            sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                        // Bottom-sized banner call with the forwarded status.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            } else {
                // The other-status arm uses the same combined condition and the same key.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {
                        val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                        // Same call as the MutipleBanner arm apart from status.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            }
        }
    }

    /**
     * Composes a banner with the literal size string "BANNER" and the caller's id, with no
     * connectivity, subscription or ads-type checks of its own; callers must run those gates
     * first, as the Normal methods below do. An empty adsid is passed through as is.
     */
    @Composable
    fun banners(mainActivity: MainActivity, status: BannerAdStaus, adsid: String) {

        // MainActivity is passed on as the Context argument.
        val contextss: Context = mainActivity

        // The literal "BANNER" sits where the gated methods pass a FaceBookBannerSize bannerSize
        // value.
        FacebookAds.FacebookBanner(
            contextss,
            false,
            "BANNER", status, adsid
        )
    }

    /**
     * Same as banners but with the literal size string "MEDIUM_RECTANGLE"; it does no gating, so
     * the caller decides whether an ad may be shown.
     */
    @Composable
    fun bannersReactangle(mainActivity: MainActivity, status: BannerAdStaus, adsid: String) {

        // The activity is used as the Context for the banner.
        val contextss: Context = mainActivity

        // The size string is fixed; the status and id come straight from the caller.
        FacebookAds.FacebookBanner(
            contextss,
            false,
            "MEDIUM_RECTANGLE", status, adsid
        )
    }

    // CollapsibleBannerAdView_MiraclePrayer_SubClass
    @Composable
    fun CollapsibleBannerAdView_MiraclePrayer_SubClass(
        mainActivity: MainActivity,
        status: BannerAdStaus
    ) {

        // Bottom-banner variant with the && gate form; its gates and arguments match those of
        // CollapsibleBannerAdView_MiraclePrayer_Main.
        val contextss: Context = mainActivity

        // Offline compositions skip everything.
        if (checkForInternet(contextss)) {
            if (status == BannerAdStaus.MutipleBanner) {
                // The subscription flag must be false and adsType exactly "2".
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    // The id key must hold a non-empty string.
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {

                        // Repeated read; a null result becomes "0".
                        val s =
                            sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                        // Bottom banner with the stored id.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            } else {
                // Same combined gate for other statuses.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {
                        val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                        // Same call, different status.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            }
        }
    }

    // CollapsibleBannerAdView_MiraclePrayer_HomeScreen_BookList
    @Composable
    fun CollapsibleBannerAdView_MiraclePrayer_HomeScreen_BookList(
        mainActivity: MainActivity,
        status: BannerAdStaus
    ) {

        // Bottom-banner variant with the && gate form, the same as the other collapsible methods.
        val contextss: Context = mainActivity

        // Connectivity check first.
        if (checkForInternet(contextss)) {
            if (status == BannerAdStaus.MutipleBanner) {
                // A subscribed user, or any adsType other than "2", gets no banner.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    // Null or empty id: nothing composed.
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {

                        // Second read with the "0" fallback on null.
                        val s =
                            sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                        // BOTTOMBANNER sized banner.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            } else {
                // Other-status arm with the identical combined gate.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {

                        val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                        // Same call, only status changes.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            }
        }
    }

    // CollapsibleBannerAdView_DailyVerse
    @Composable
    fun CollapsibleBannerAdView_DailyVerse(
        mainActivity: MainActivity,
        status: BannerAdStaus
    ) {

        // Bottom-banner variant with the && gates.
        val contextss: Context = mainActivity

        // The method does nothing without a connection.
        if (checkForInternet(contextss)) {
            if (status == BannerAdStaus.MutipleBanner) {
                // Gate on subscription false and ads type "2".
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    // An id must be stored for the banner to appear.
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {

                        // The id is looked up again; "0" replaces a null.
                        val s =
                            sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                        // Bottom-sized banner.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            } else {
                // Same gate for other statuses.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {

                        // Same second read and fallback as the other arm.
                        val s =
                            sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"


                        // Same call apart from status.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            }
        }
    }

    // CollapsibleBannerAdView_Calendar_nextscreen
    @Composable
    fun CollapsibleBannerAdView_Calendar_nextscreen(
        mainActivity: MainActivity,
        status: BannerAdStaus
    ) {

        // Bottom-banner variant with the && gates; the chain matches that of
        // CollapsibleBannerAdView_DailyVerse.
        val contextss: Context = mainActivity

        // Offline: no reads, no banner.
        if (checkForInternet(contextss)) {
            if (status == BannerAdStaus.MutipleBanner) {
                // Subscription and ads-type gates combined.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    // An empty id stops here.
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {

                        // Re-read with "0" as the null fallback.
                        val s =
                            sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"


                        // Bottom banner call.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            } else {
                // Same combined gate for other statuses.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {

                        // Same re-read as the MutipleBanner arm.
                        val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"


                        // Identical call apart from status.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            }
        }
    }

    // CollapsibleBannerAdView_My_Libarary
    @Composable
    fun CollapsibleBannerAdView_My_Libarary(
        mainActivity: MainActivity,
        status: BannerAdStaus
    ) {

        // Bottom-banner variant with the && gate form.
        val contextss: Context = mainActivity

        // Everything below requires checkForInternet to return true.
        if (checkForInternet(contextss)) {
            if (status == BannerAdStaus.MutipleBanner) {
                // Only non-subscribed users with adsType "2" continue.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    // The id must be non-empty.
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {

                        // Second read; a null would be sent as "0".
                        val s =
                            sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"


                        // BOTTOMBANNER call.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            } else {
                // Other-status arm, same gate.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {

                        // Same re-read and fallback.
                        val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                        // Same call with the other status.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            }
        }
    }

    // CollapsibleBannerAdView_Video_Player_Screen
    @Composable
    fun CollapsibleBannerAdView_Video_Player_Screen(
        mainActivity: MainActivity,
        status: BannerAdStaus
    ) {

        // Bottom-banner variant with the && gates, matching the other collapsible methods.
        val contextss: Context = mainActivity

        // Connectivity gate.
        if (checkForInternet(contextss)) {
            if (status == BannerAdStaus.MutipleBanner) {
                // A subscribed flag or a non-"2" ads type skips the banner.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    // A null or empty id skips the banner.
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {

                        // Reads the id again; null becomes "0".
                        val s =
                            sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"


                        // Bottom-sized banner call.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            } else {
                // Same gate in the other-status arm.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {
                        // Same re-read, with "0" on null.
                        val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                        // Same call except for status.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            }
        }
    }


    // NormalBannerAdView_ShareBottomSheet
    @Composable
    fun NormalBannerAdView_ShareBottomSheet(
        mainActivity: MainActivity,
        status: BannerAdStaus
    ) {
        // Unlike the gated methods above, this one reads a different id key per status and
        // composes through banners, so the size is the literal "BANNER". For example, with adsType
        // "2", subscriptionEnable false and bannerAdid "xyz", a status other than MutipleBanner
        // composes banners(activity, status, "xyz"), while MutipleBanner reads mutipleBannerId
        // instead.
        val contextss: Context = mainActivity
        // Offline, neither key is read and nothing is composed.
        if (checkForInternet(contextss)) {
            // The ads-type check comes before the status branch and the subscription check, so for
            // any value other than "2" the subscription flag is never read.
            if(sharedHelper.getString(contextss, Companion.adsType) == "2") {

                // MutipleBanner uses mutipleBannerId; every other status uses bannerAdid.
                if (status == BannerAdStaus.MutipleBanner) {
                    // A true subscription flag skips the banner in this arm.
                    if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                        // The MutipleBanner id must be present and non-empty.
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {
                            // The !! relies on the check just above; if the second read returned
                            // null, Kotlin would throw NullPointerException rather than fall back
                            // to a default.
                            banners(
                                mainActivity,
                                status,
                                sharedHelper.getString(
                                    contextss,
                                    Companion.mutipleBannerId
                                )!!
                            )
                        }
                    }
                } else {
                    // Same subscription gate for every status other than MutipleBanner.
                    if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                        // This arm checks bannerAdid, not mutipleBannerId, so a stored
                        // multiple-banner id alone is not enough here.
                        if (!sharedHelper.getString(contextss, Companion.bannerAdid)
                                .isNullOrEmpty()
                        ) {
                            // The !! on the bannerAdid read depends on the non-empty check above.
                            banners(
                                mainActivity,
                                status,
                                sharedHelper.getString(
                                    contextss,
                                    Companion.bannerAdid
                                )!!
                            )
                        }
                    }
                }
            }
        }
    }

    // NormalBannerAdView_CustomShare
    @Composable
    fun NormalBannerAdView_CustomShare(
        mainActivity: MainActivity,
        status: BannerAdStaus
    ) {

        // Same logic as NormalBannerAdView_ShareBottomSheet: adsType is checked first, the id key
        // is chosen by status, and banners composes the standard "BANNER" size.
        val contextss: Context = mainActivity

        // No connection: the method returns without reading the store.
        if (checkForInternet(contextss)) {
            // Any adsType other than the exact string "2" ends the method before the status is
            // looked at.
            if(sharedHelper.getString(contextss, Companion.adsType) == "2") {

                // MutipleBanner reads mutipleBannerId; other statuses read bannerAdid.
                if (status == BannerAdStaus.MutipleBanner) {
                    // A stored true subscription flag suppresses the ad.
                    if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                        // A null or empty multiple-banner id skips the call.
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {
                            // The non-null assertion holds only because the same key was just
                            // checked; a null on this read throws.
                            banners(
                                mainActivity,
                                status,
                                sharedHelper.getString(
                                    contextss,
                                    Companion.mutipleBannerId
                                )!!
                            )
                        }
                    }
                } else {
                    // Subscription gate for the bannerAdid path.
                    if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                        // The bannerAdid value must be non-empty.
                        if (!sharedHelper.getString(contextss, Companion.bannerAdid)
                                .isNullOrEmpty()
                        ) {
                            // Composes the standard banner with the bannerAdid value.
                            banners(
                                mainActivity,
                                status,
                                sharedHelper.getString(
                                    contextss,
                                    Companion.bannerAdid
                                )!!
                            )
                        }
                    }
                }
            }
        }
    }

    // BannerAdView_popup
    @Composable
    fun BannerAdView_popup(
        mainActivity: MainActivity,
        status: BannerAdStaus
    ) {

        // Popup variant of the Normal methods: same adsType-first order and per-status id key, but
        // it composes through bannersReactangle, so the size is the literal "MEDIUM_RECTANGLE".
        val contextss: Context = mainActivity

        // Offline, nothing is composed.
        if (checkForInternet(contextss)) {
            // The ads-type gate precedes both the status branch and the subscription check.
            if(sharedHelper.getString(contextss, Companion.adsType) == "2") {

                // The status picks the key: mutipleBannerId for MutipleBanner, bannerAdid
                // otherwise.
                if (status == BannerAdStaus.MutipleBanner) {
                    // A stored true subscription flag skips the popup banner.
                    if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                        // The id must be present and non-empty before bannersReactangle is called.
                        if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                                .isNullOrEmpty()
                        ) {
                            // The !! here is covered by the check above; a null from this second
                            // read would throw.
                            bannersReactangle(
                                mainActivity,
                                status,
                                sharedHelper.getString(
                                    contextss,
                                    Companion.mutipleBannerId
                                )!!
                            )
                        }
                    }
                } else {
                    // Subscription gate on the bannerAdid path.
                    if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)) {
                        // This arm needs a non-empty bannerAdid.
                        if (!sharedHelper.getString(contextss, Companion.bannerAdid)
                                .isNullOrEmpty()
                        ) {
                            // Rectangle banner composed with the bannerAdid value.
                            bannersReactangle(
                                mainActivity,
                                status,
                                sharedHelper.getString(
                                    contextss,
                                    Companion.bannerAdid
                                )!!
                            )
                        }
                    }
                }
            }
        }
    }

    // QuizTopicScreen_banner
    @Composable
    fun CollapsibleBannerAdView_QuizTopicScreen(
        mainActivity: MainActivity,
        status: BannerAdStaus
    ) {

        // Bottom-banner variant using the && gates and mutipleBannerId for both statuses, matching
        // the collapsible methods above.
        val contextss: Context = mainActivity

        // Connectivity first; offline compositions read nothing.
        if (checkForInternet(contextss)) {
            // The status branch does not change which key is read.
            if (status == BannerAdStaus.MutipleBanner) {
                // Continues only for a false subscription flag and an ads type of "2".
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    // An empty id skips the banner.
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {

                        // Second lookup; null becomes "0".
                        val s =
                            sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                        // Bottom banner call.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            } else {
                // Same combined gate for other statuses.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {
                        val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                        // Same call apart from status.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            }
        }
    }

    // QuizAttemptScreen
    @Composable
    fun CollapsibleBannerAdView_QuizAttemptScreen(
        mainActivity: MainActivity,
        status: BannerAdStaus
    ) {

        // Bottom-banner variant; its gates and arguments match those of
        // CollapsibleBannerAdView_QuizTopicScreen.
        val contextss: Context = mainActivity

        // Without a connection the slot stays empty.
        if (checkForInternet(contextss)) {
            if (status == BannerAdStaus.MutipleBanner) {
                // Subscription false and ads type "2" are both required.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    // Both null and empty ids are rejected.
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {

                        // Re-read with the "0" fallback on null.
                        val s =
                            sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                        // BOTTOMBANNER sized banner.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            } else {
                // The other-status arm repeats the gate.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {
                        val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                        // Same call, other status.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            }
        }
    }

    // CollapsibleBannerAdView_levelScreenBottomSheet_banner
    @Composable
    fun CollapsibleBannerAdView_levelScreenBottomSheet(
        mainActivity: MainActivity,
        status: BannerAdStaus
    ) {

        // Bottom-banner variant with the && gates and the same arguments as the quiz methods
        // around it.
        val contextss: Context = mainActivity

        // Offline check guards the whole body.
        if (checkForInternet(contextss)) {
            if (status == BannerAdStaus.MutipleBanner) {
                // The combined gate stops subscribed users and ad types other than "2".
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    // The id must be non-empty.
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {

                        // Repeated read of the id, "0" on null.
                        val s =
                            sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                        // Bottom banner call with the forwarded status.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            } else {
                // Same combined gate for other statuses.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {

                        // Same re-read and fallback.
                        val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                        // Same call, only status differs.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            }
        }
    }

    // QuizReviewScreen_banner
    @Composable
    fun CollapsibleBannerAdView_QuizReviewScreen(
        mainActivity: MainActivity,
        status: BannerAdStaus
    ) {

        // Bottom-banner variant; its gates and arguments match those of the other quiz screen
        // methods.
        val contextss: Context = mainActivity

        // Connectivity gate.
        if (checkForInternet(contextss)) {
            if (status == BannerAdStaus.MutipleBanner) {
                // The combined subscription and ads-type gate.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    // A null or empty id leaves the slot empty.
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {

                        // Second read of the id; null becomes "0".
                        val s =
                            sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                        // BOTTOMBANNER call.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            } else {
                // Same gate for other statuses.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {
                        val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                        // Identical call apart from status.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            }
        }
    }

    // bibleQuizBottomADView
    @Composable
    fun bibleQuizBottomADView(
        mainActivity: MainActivity,
        status: BannerAdStaus,
        modifier: Modifier
    ) {

        // Bottom-banner variant with the && gates; the last of the gated views, it behaves like
        // the quiz screen methods above.
        val contextss: Context = mainActivity

        // All reads and the banner call sit behind this connectivity check.
        if (checkForInternet(contextss)) {
            // Both status arms read mutipleBannerId and make the same call.
            if (status == BannerAdStaus.MutipleBanner) {
                // Subscribed users, and any ads type other than "2", get no banner.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    // An id must be stored and non-empty.
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {

                        // The id is read again; a null here becomes "0".
                        val s =
                            sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"

                        // Bottom-sized banner with the forwarded status.
                        FacebookAds.FacebookBanner(
                            contextss,
                            false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            } else {
                // Same combined gate for other statuses.
                if (!sharedHelper.getBoolean(contextss, Companion.subscriptionEnable)
                    && sharedHelper.getString(contextss, Companion.adsType) == "2") {
                    if (!sharedHelper.getString(contextss, Companion.mutipleBannerId)
                            .isNullOrEmpty()
                    ) {
                        val s = sharedHelper.getString(contextss, Companion.mutipleBannerId) ?: "0"
                        // Same call as the MutipleBanner arm apart from status.
                        FacebookAds.FacebookBanner(
                            contextss, false,
                            FaceBookBannerSize.BOTTOMBANNER.bannerSize, status, s
                        )
                    }
                }
            }
        }
    }


}
