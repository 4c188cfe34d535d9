/*
 * Wraps one fragment as a function returning that same instance each call.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import androidx.fragment.app.Fragment

class FragmentSupplier constructor(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
