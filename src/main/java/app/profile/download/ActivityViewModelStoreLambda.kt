/*
 * Fetches the activity's store on each call, letting the fragment share view models with its
 * activity; requireActivity throws if the fragment is detached.
 */
package app.profile.download

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's ViewModelStore.
 */
class ActivityViewModelStoreLambda(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
