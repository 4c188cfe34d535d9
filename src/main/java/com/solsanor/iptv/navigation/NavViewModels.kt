package com.solsanor.iptv.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.nav.NavPath
import app.nav.navPathViewModels

/** [navPathViewModels] with the route named first: the view model VM kept by route P's back stack entry. */
inline fun <reified P : NavPath, reified VM : ViewModel> Fragment.navViewModels(): Lazy<VM> =
    navPathViewModels<VM, P>()
