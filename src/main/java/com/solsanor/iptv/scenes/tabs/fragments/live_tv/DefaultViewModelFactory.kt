/*
 * Supplies the host activity's default ViewModelProvider.Factory, read when invoked, so the
 * fragment must be attached by then.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class DefaultViewModelFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
