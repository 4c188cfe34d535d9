/*
 * Fills the home menu's account entry on the UI side: the label comes from the given account, and
 * the entry is tied to MenuItemType.Account. Nothing happens when the binding is gone.
 */
package com.solsanor.iptv.scenes.tabs

import bh.Account as AccountInfo
import app.databinding.HomeMenuBaseBinding
import home.MenuItemType
import com.solsanor.iptv.utils.withUi
import com.studio.jplayflix.R

class AccountStateCollector(private val fragment: HomeFragment) {

    suspend fun collect(account: AccountInfo?) = withUi {

        val binding = fragment.binding as HomeMenuBaseBinding? ?: return@withUi
        val accountItem = binding.accountItem
        // When the account is null, takeUnless gives null, so the elvis branch shows the connect
        // message and sets an empty label.
        accountItem.textView.setText(account?.displayName().toString().takeUnless { account == null }
            ?: fragment.showMessage(R.string.connect_to_my_account).let { "" })
        accountItem.associedMenuItem = MenuItemType.Account
    }
}
