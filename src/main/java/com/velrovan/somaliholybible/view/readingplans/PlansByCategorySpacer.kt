/*
 * Puts blank space between entries in a lazy list item; 15 dp of padding on every side yields a 30
 * dp square spacer.
 */
package com.velrovan.somaliholybible.view.readingplans

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.PlansByCategorySpacer(){
    Spacer(Modifier.padding(15.dp))
}
