package navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.nav.NavPath
import app.nav.navPathViewModels

/** The view model VM kept by the back stack entry of the screen S (see [ScreenType]). */
inline fun <reified VM : ViewModel, reified S : NavPath> Fragment.navGraphViewModels(): Lazy<VM> =
    navPathViewModels<VM, S>()
