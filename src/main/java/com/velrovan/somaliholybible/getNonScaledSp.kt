package com.velrovan.somaliholybible

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** [size] in sp that does not follow the system font scale. */
@Composable
fun getNonScaledSp(size: Int): TextUnit = with(LocalDensity.current) { (size / fontScale).sp }

@Composable
@JvmName("getNonScaledSpOf")
fun Int.getNonScaledSp(): TextUnit = getNonScaledSp(this)
