package com.solsanor.iptv.scenes.tabs.fragments

import androidx.compose.ui.unit.Density
import androidx.navigation.NavController
import app.nav.NavPath
import app.nav.navigateWithDefaults
import app.utils.DensityUtils

/** [value] dp in whole pixels, at the dialog's density. */
internal fun Density.dp(value: Int): Int = DensityUtils.dp(this, value)

/** Navigates to [path] with no options besides the fade animation. */
internal fun NavController.navigate(path: NavPath) = navigateWithDefaults(path)
