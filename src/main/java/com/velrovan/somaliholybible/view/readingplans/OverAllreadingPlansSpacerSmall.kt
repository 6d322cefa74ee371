/*
 * Adds a smaller gap in a lazy list item; 6 dp of padding on each side gives the empty Spacer a 12
 * dp square.
 */
package com.velrovan.somaliholybible.view.readingplans

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.OverAllreadingPlansSpacerSmall(){
    Spacer(Modifier.padding(6.dp))
}
