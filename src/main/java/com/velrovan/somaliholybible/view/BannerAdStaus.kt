/*
 * Two enums; each FaceBookBannerSize value carries a banner size string.
 */
package com.velrovan.somaliholybible.view

enum class BannerAdStaus { MutipleBanner, SingleBanner }

enum class FaceBookBannerSize(val bannerSize: String) {
    BOTTOMBANNER("BANNER"),
    MEDIUM_RECTANGLE_BANNER("MEDIUM_RECTANGLE")
}
