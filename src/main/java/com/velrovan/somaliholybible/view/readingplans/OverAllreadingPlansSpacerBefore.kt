/*
 * Adds fixed blank space before content in a lazy list item; 15 dp of padding on each side makes a
 * 30 dp square gap.
 */
package com.velrovan.somaliholybible.view.readingplans

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.OverAllreadingPlansSpacerBefore(){
    Spacer(Modifier.padding(15.dp))
}
