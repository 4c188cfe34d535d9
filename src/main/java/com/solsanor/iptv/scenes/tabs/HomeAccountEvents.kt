package com.solsanor.iptv.scenes.tabs

import bh.Account as AccountInfo
import com.solsanor.iptv.utils.showMessage

/** Each account event (signed in as someone, or signed out) relabels the menu's account entry. */
class HomeFragmentResolverEventsCollector(
    private val fragment: HomeFragment,
) : suspend (AccountInfo?) -> Unit {
    override suspend fun invoke(value: AccountInfo?) {
        AccountStateCollector(fragment).collect(value)
    }
}

/** The account events the home screen follows: the signed-in account, then each sign-in or sign-out. */
fun auth.AuthResolver.events() = observeUser()

/** The account as the menu names it: its e-mail address. */
fun AccountInfo.displayName(): String = email

/** Shows a short message from the home screen. */
fun HomeFragment.showMessage(message: Int) = showMessage(requireContext()) { getString(message) }
