/*
 * Each call gives the hosting activity's default CreationExtras, read at call time, so the
 * fragment must be attached.
 */
package app.presenters

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelStoreHolder(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
