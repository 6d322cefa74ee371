package com.velrovan.somaliholybible

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A text size in sp that ignores the user's font scale. */
@Composable
fun getNonScaledSp(size: Int): TextUnit = with(LocalDensity.current) { (size / fontScale).sp }

/** A text size in sp that follows the user's font scale. */
fun getScaledSp(size: Int): TextUnit = size.sp

@Composable
@JvmName("getNonScaledSpOf")
fun Int.getNonScaledSp(): TextUnit = getNonScaledSp(this)
