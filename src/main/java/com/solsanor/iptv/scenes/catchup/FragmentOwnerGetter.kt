/*
 * Function object that always returns the fragment it was built with.
 */
package com.solsanor.iptv.scenes.catchup

import androidx.fragment.app.Fragment

class FragmentOwnerGetter(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
