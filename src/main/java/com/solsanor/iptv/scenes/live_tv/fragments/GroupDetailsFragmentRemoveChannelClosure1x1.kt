/*
 * Runs as a suspend callback tied to a GroupDetailsFragment. It first emits the current time on
 * StateUtils' refreshRequests. It then pops the back stack to the Live TV destination. Finally it
 * obtains the LiveTvViewModel scoped to that back stack entry and calls refresh on it. StateUtils
 * is resolved from the Kodein container on each invoke, using the type token carried by
 * StateUtilsTypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv.fragments

import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import di.injection
import kotlinx.datetime.Clock
import app.core.Logger2 as Logger
import app.nav.ViewModelCreationLazy as BackStackCreationExtrasProducer
import app.nav.FragmentStoreLookup as BackStackEntryProducer
import app.nav.ViewModelFactoryLazy as BackStackFactoryProducer
import app.nav.ViewModelStoreLazy as BackStackViewModelStoreProducer
import app.nav.MyNavPath
import app.nav.NavPath as Routes
import org.kodein.di.Instance
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import com.solsanor.iptv.StateUtils

class GroupDetailsFragmentRemoveChannelClosure1x1(
    private val fragment: GroupDetailsFragment
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The delegate resolves StateUtils on first access, which is the tryEmit call below, so
        // any resolution error surfaces there and not inside runCatching.
        val stateUtils: StateUtils by injection.di.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(StateUtilsTypeReference().superType) as JVMTypeToken<StateUtils>,
                StateUtils::class.java
            ),
            null
        )

        // Resetting loading UI or showing loader
        stateUtils.refreshRequests.tryEmit(Clock.System.now())

        // Any exception from finding the nav controller, creating the view model or refreshing it
        // is caught and discarded here, so invoke always returns normally.
        runCatching {
            val navController = fragment.findNavController()
            try {
                // The route string is read from the MyNavPath annotation on Routes.LiveTv. If the
                // first annotation is missing or of another type, the cast throws, and the inner
                // catch logs it.
                val route = (Routes.LiveTv::class.annotations.firstOrNull() as MyNavPath).path
                // Passing false leaves the Live TV entry on the stack and removes only the entries
                // above it.
                navController.popBackStack(route, false)
            } catch (t: Throwable) {
                Logger.error(message = "A try catch failed ", throwable = t)
            }

            // Live TV view model scoped to its back stack entry
            val path = (Routes.LiveTv::class.annotations.firstOrNull() as MyNavPath).path
            // This lazy is shared by the three producers below, so the back stack entry is looked
            // up at most once.
            val backStackEntry = lazy(BackStackEntryProducer(fragment, path))
            val liveTvViewModel = fragment.createViewModelLazy(
                LiveTvViewModel::class,
                BackStackViewModelStoreProducer(backStackEntry),
                BackStackCreationExtrasProducer(backStackEntry),
                BackStackFactoryProducer(backStackEntry)
            ).value
            liveTvViewModel.refresh()
        }
    }
}
