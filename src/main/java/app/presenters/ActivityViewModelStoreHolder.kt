/*
 * Returns the hosting activity's ViewModelStore, looked up on each call, so the fragment must be
 * attached when invoked.
 */
package app.presenters

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreHolder(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
