/*
 * Adds fixed blank space after content in a lazy list item; 15 dp of padding on each side gives
 * the empty Spacer a 30 dp square.
 */
package com.velrovan.somaliholybible.view.readingplans

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.OverAllreadingPlansSpacerAfter(){
    Spacer(Modifier.padding(15.dp))
}
