package app.navigation.support

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The NavController of the nav host this fragment sits in; throws if there is none.
 */
fun Fragment.navController(): NavController = NavHostFragment.findNavController(this)

/**
 * The back stack entry behind the lazy, looked up on the first call.
 */
fun Lazy<NavBackStackEntry>.navBackStackEntry(): NavBackStackEntry = value

/**
 * Same as [navBackStackEntry].
 */
fun Lazy<NavBackStackEntry>.findNavBackStackEntry(): NavBackStackEntry = navBackStackEntry()
