package app.nav

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.full.findAnnotation

/**
 * The back stack entry of route P, the owner of the view models the screens over that route share;
 * it must be on the back stack.
 */
inline fun <reified P : NavPath> Fragment.getNavPathOf(): NavBackStackEntry =
    FragmentStoreLookup(this, P::class.findAnnotation<NavDestination>()!!.path).invoke()
