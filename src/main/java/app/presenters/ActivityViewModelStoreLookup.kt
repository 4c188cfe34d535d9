/*
 * Each call yields the ViewModelStore of the fragment's current activity; calling before
 * attachment makes requireActivity throw.
 */
package app.presenters

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLookup(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
