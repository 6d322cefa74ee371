/*
 * Bundles ten fixed values into an object callable as (Composer, Int) -> Any?; the StateFlow field
 * is a reference, so homeLambda103 can read whatever value it holds at call time.
 */
package com.velrovan.somaliholybible.view.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.velrovan.somaliholybible.MainActivity
import kotlinx.coroutines.flow.StateFlow

// Holds the captured values and passes them, with the composer, to homeLambda103.
class HomeKtExternalSyntheticLambda103(
    val mainActivity: MainActivity,
    val modifier: Modifier,
    val intValue: Int,
    val flag: Boolean,
    val function1: Function1<*, *>,
    val stateFlow: StateFlow<*>,
    val function12: Function1<*, *>,
    val flag2: Boolean,
    val intValue2: Int,
    val intValue3: Int
) : (Composer, Int) -> Any? {

    override fun invoke(composer: Composer, value: Int): Any? {
        // Three Ints, two Booleans and two Function1 fields share types, so their order must match
        // homeLambda103's parameters exactly.
        return homeLambda103(mainActivity, modifier, intValue, flag, function1, stateFlow, function12, flag2, intValue2, intValue3, composer, value)
    }
}
