/*
 * Wraps a lazy-list content block as an object whose fields hold the captured view models, scope,
 * activity, callback and three Int values. In Kotlin, (LazyListScope) -> Unit is interchangeable
 * with LazyListScope.() -> Unit, so an instance can be passed wherever list content is expected.
 */
package com.velrovan.somaliholybible.view

import androidx.compose.foundation.lazy.LazyListScope

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.home.homeViewmodel
import com.velrovan.somaliholybible.view.loginscreen.LoginApis
import com.velrovan.somaliholybible.viewModel.verseColorSaver_viewModel

import kotlinx.coroutines.CoroutineScope

class VerseReadingViewKtLambda10(val viewmodel: homeViewmodel,
                                          val scope: CoroutineScope, val model: verseColorSaver_viewModel, val first: Int, val second: Int, val third: Int, val activity: MainActivity, val function: () -> Unit, val apis: LoginApis): (LazyListScope) -> Unit {
    /**
     * Fields go in constructor order with the scope last; first, second and third are all Int, so
     * swapping two of them still compiles but passes wrong values.
     */
    override fun invoke(p1: LazyListScope) = verseReadingLambda10(viewmodel,scope, model, first, second, third, activity, function, apis, p1)
}
