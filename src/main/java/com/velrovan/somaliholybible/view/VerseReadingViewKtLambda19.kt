/*
 * Captures everything needed to draw one verse entry: the verse item, several lists, text, three
 * font sizes, a font family, a nested composable, five view models and several Int values. The
 * object serves as a (Composer, Int) -> Unit function. Invoke forwards all fields in declaration
 * order, followed by the composer and Int, to verseReadingLambda19.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily

import com.velrovan.somaliholybible.Entity.roomEntity.verse
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.home.homeViewmodel
import com.velrovan.somaliholybible.viewModel.Bookmark_viewModel
import com.velrovan.somaliholybible.viewModel.Note_viewModel
import com.velrovan.somaliholybible.viewModel.mark_viewModel
import com.velrovan.somaliholybible.viewModel.verseColorSaver_viewModel
import com.velrovan.somaliholybible.viewModel.verse_viewModel

/**
 * Several fields share a type: verseList, firstList, secondList, thirdList and colorList are all
 * List<Any>; size, size1 and size2 are all Float; first through fourth are all Int. Only matching
 * positions with the callee keeps each value in its intended parameter.
 */
class VerseReadingViewKtLambda19(
    val flag: Boolean, val verseList: List<Any>, val first: Int, val activity: MainActivity, val markModel: mark_viewModel, val firstList: List<Any>,
    val secondList: List<Any>, val thirdList: List<Any>, val text: String, val state: MutableState<Int?>, val bookmarkModel: Bookmark_viewModel, val noteModel: Note_viewModel,
    val colorModel: verseColorSaver_viewModel, val size: Float,  val size1: Float,  val size2: Float,  val colorList: List<Any>, val family: FontFamily,val verseModel: verse_viewModel,
    val verseItem: verse,  val content: @Composable () -> Unit, val viewmodel: homeViewmodel, val second: Int, val third: Int,val fourth: Int
    ): (Composer, Int) -> Unit {
    /**
     * state is a MutableState<Int?> passed as the object itself, so writes the callee makes
     * through it are visible to every other holder of that state.
     */
    override fun invoke(p1: Composer, p2: Int) = verseReadingLambda19(
                flag,   verseList, first, activity, markModel,firstList,
                secondList, thirdList, text, state, bookmarkModel, noteModel,
                colorModel, size, size1, size2, colorList, family, verseModel,
                verseItem, content, viewmodel, second, third, fourth,p1, p2
            )
}
