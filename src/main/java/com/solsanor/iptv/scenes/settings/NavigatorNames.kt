package com.solsanor.iptv.scenes.settings

import androidx.navigation.NavController

/** Leaves the current settings page for the one below it. */
fun NavController.navigateBack(): Boolean = navigateUp()
