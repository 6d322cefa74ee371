package com.velrovan.somaliholybible.view

import com.velrovan.somaliholybible.view.splashscreens.BibleApp_StoreData

/**
 * Orders bibles by the first character of their name.
 */
internal class BibleNameComparator : Comparator<BibleApp_StoreData> {
    override fun compare(left: BibleApp_StoreData, right: BibleApp_StoreData): Int {
        // Only first characters count, so same-initial names tie; an empty biblename throws
        // NoSuchElementException.
        return compareValues(left.biblename.first(), right.biblename.first())
    }
}
