/*
 * Wraps a fragment as a function that returns that same instance on every call.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import androidx.fragment.app.Fragment

class FragmentHolder(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke() = fragment
}
