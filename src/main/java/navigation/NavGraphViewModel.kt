package navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.navGraphViewModels
import app.nav.NavDestination
import app.nav.NavPath

/**
 * A view model scoped to the back stack entry of destination [P] (its route is the path of its
 * [NavDestination] annotation), shared with that screen.
 */
inline fun <reified VM : ViewModel, reified P : NavPath> Fragment.navGraphViewModel(): Lazy<VM> =
    navGraphViewModels<VM>(P::class.java.getAnnotation(NavDestination::class.java)!!.path)
