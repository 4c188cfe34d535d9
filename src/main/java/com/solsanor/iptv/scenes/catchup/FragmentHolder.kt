/*
 * Returns the same fragment instance it was built with on every call.
 */
package com.solsanor.iptv.scenes.catchup

import androidx.fragment.app.Fragment

class FragmentHolder(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
