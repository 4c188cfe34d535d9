/*
 * Sends the home fragment to a screen chosen by the account that the DI-provided resolver reports.
 * With no account, the drawer is closed in the view model state, the current tab is reset to the
 * selected one, and the user goes to authentication. Otherwise the user goes to settings. Only the
 * navigation calls run inside withUi.
 */
package com.solsanor.iptv.scenes.tabs

import androidx.navigation.fragment.findNavController
import auth.AuthResolver as AccountRepository
import app.di.AppInjection
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navigate
import home.HomeState
import home.DrawerState
import com.solsanor.iptv.utils.withUi
import org.kodein.di.instance

class SignOutOrNavigateCoroutine(
    private val fragment: HomeFragment,
    private val state: HomeState
) {
    suspend fun run() {

        val resolver: AccountRepository by AppInjection.injection.di.instance()

        val account = resolver.currentAccount()

        // With no account, the menu closes and the user goes to authentication; otherwise to
        // settings.
        if (account == null) {
            // The new state is copied from the state passed at construction, so any change made to
            // the view model's state since then is replaced.
            fragment.viewModel.state.value = state.copy(
                drawer = DrawerState(false),
                current = state.selected,
            )
            withUi {
                fragment.findNavController().navigate(NavPath.AuthenticationPath, EmptyNavOptionsBlock)
            }
        } else {
            withUi {
                fragment.findNavController().navigate(NavPath.SettingsPath, EmptyNavOptionsBlock)
            }
        }

    }
}
