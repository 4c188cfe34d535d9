/*
 * Returns the host activity's default CreationExtras when invoked, throwing if the fragment is
 * detached.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class FragmentHostGetter(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
