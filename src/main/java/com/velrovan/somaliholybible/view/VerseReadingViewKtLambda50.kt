/*
 * Carries the data for one verse display: bookmark, note and color view models, the verse item,
 * text, three sizes, a font family, four lists, a nested composable and Int values. Invoke passes
 * all of it, plus the composer and Int, to verseReadingLambda50.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontFamily

import com.velrovan.somaliholybible.Entity.roomEntity.verse
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.home.homeViewmodel
import com.velrovan.somaliholybible.viewModel.Bookmark_viewModel
import com.velrovan.somaliholybible.viewModel.Note_viewModel
import com.velrovan.somaliholybible.viewModel.verseColorSaver_viewModel

/**
 * These fields match Lambda19's except for markModel, state, colorList, verseModel and fourth, but
 * in a different order. Values cannot be moved between the two classes by position.
 */
class VerseReadingViewKtLambda50(
    val bookmarkModel: Bookmark_viewModel, val activity: MainActivity, val verseItem: verse, val noteModel: Note_viewModel,
    val first: Int, val verseList: List<Any>, val text: String, val colorModel: verseColorSaver_viewModel,
    val flag: Boolean, val size: Float, val size1: Float, val size2: Float, val family: FontFamily, val firstList: List<Any>,
    val secondList: List<Any>, val thirdList: List<Any>,
    val content: @Composable () -> Unit, val viewmodel: homeViewmodel, val second: Int, val third: Int): (Composer, Int) -> Unit {
    /**
     * Arguments follow constructor order exactly; same-typed fields such as size, size1 and size2
     * or firstList, secondList and thirdList would swap silently if reordered.
     */
    override fun invoke(p1: Composer, p2: Int) = verseReadingLambda50(bookmarkModel, activity, verseItem, noteModel, first, verseList, text, colorModel,
        flag, size, size1, size2, family, firstList, secondList, thirdList, content, viewmodel, second, third, p1, p2)
}
