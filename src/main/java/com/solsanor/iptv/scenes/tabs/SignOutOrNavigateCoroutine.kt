package com.solsanor.iptv.scenes.tabs

import androidx.navigation.fragment.findNavController
import app.account.AccountRepository
import app.di.AppInjection
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navigate
import app.tv.home.HomeState
import com.solsanor.iptv.scenes.live_tv.navigation.horizontal.ProfileState.LoadingState
import com.solsanor.iptv.utils.withUi
import org.kodein.di.instance

class SignOutOrNavigateCoroutine(
    private val fragment: HomeFragment,
    private val state: HomeState
) {
    suspend fun run() {

        val resolver: AccountRepository by AppInjection.injection.di.instance()

        val account = resolver.currentAccount()

        // With no account, loading is cleared and the user goes to authentication; otherwise to
        // settings.
        if (account == null) {
            val loadingState = LoadingState(false)
            val selectedMenu = state.selectedMenu
            // The state is updated before navigating, keeping the selected menu.
            fragment.viewModel.homeState.value = state.copy(
                loadingState = loadingState,
                selectedMenu = selectedMenu,
            )
            // Navigation runs inside withUi.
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
