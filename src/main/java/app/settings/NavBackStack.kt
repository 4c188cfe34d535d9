package app.settings

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

// The settings Back handling pops the settings graph first, then the activity's graph, through
// these names.
fun NavHostFragment.backStack(): NavController = navController

/** Pops the top destination; false when there was nothing left to pop. */
fun NavController.popBack(): Boolean = popBackStack()
