/*
 * Supplies the host activity's ViewModelStore on each call; requireActivity throws while the
 * fragment is detached.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
