package routes

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.nav.NavPath
import app.nav.navigate

/** Navigates to [path] with the caller's options [builder] (and the app's fade animations). */
fun NavController.navigateTo(path: NavPath, builder: NavOptionsBuilder.() -> Unit) = navigate(path, builder)
