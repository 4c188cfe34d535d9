package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import app.nav.FragmentStoreLookup
import app.nav.NavDestination
import app.nav.NavPath
import app.nav.ViewModelCreationLazy
import app.nav.ViewModelFactoryLazy
import app.nav.ViewModelStoreLazy
import kotlin.reflect.KClass
import kotlin.reflect.full.findAnnotation

/** The route of the screen [this] names: the path of its [NavDestination] annotation. */
val KClass<out NavPath>.path: String get() = findAnnotation<NavDestination>()!!.path

/**
 * The view model of type VM that the back stack entry of the route [path] keeps (as
 * app.nav.navPathViewModels does for a screen class); the entry must be on the back stack.
 */
inline fun <reified VM : ViewModel> Fragment.viewModel(path: String): Lazy<VM> {
    val entry = lazy(FragmentStoreLookup(this, path))
    return createViewModelLazy(VM::class, ViewModelStoreLazy(entry), ViewModelCreationLazy(entry), ViewModelFactoryLazy(entry))
}
