package com.solsanor.iptv.scenes.tabs

import app.account.AccountInfo
import kotlinx.coroutines.flow.FlowCollector

/** Each account event (signed in as someone, or signed out) relabels the menu's account entry. */
class HomeFragmentResolverEventsCollector(
    private val fragment: HomeFragment,
) : FlowCollector<AccountInfo?> {
    override suspend fun emit(value: AccountInfo?) {
        AccountStateCollector(fragment).collect(value)
    }
}
