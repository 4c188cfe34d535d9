package app.nav

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import kotlin.reflect.full.findAnnotation

/**
 * The view model of type VM that the back stack entry of route P keeps, so the screens shown over
 * that route share it; the entry is looked up on first use and must be on the back stack.
 */
inline fun <reified VM : ViewModel, reified P : NavPath> Fragment.navPathViewModels(): Lazy<VM> {
    val entry = lazy(FragmentStoreLookup(this, P::class.findAnnotation<NavDestination>()!!.path))
    return createViewModelLazy(VM::class, ViewModelStoreLazy(entry), ViewModelCreationLazy(entry), ViewModelFactoryLazy(entry))
}
