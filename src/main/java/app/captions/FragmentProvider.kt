/*
 * Wraps a fragment as a producer that returns that same instance.
 */
package app.captions

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
