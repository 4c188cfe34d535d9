/*
 * Wraps a fragment so callers can fetch it as a function.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import androidx.fragment.app.Fragment

internal class FragmentHolder(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
