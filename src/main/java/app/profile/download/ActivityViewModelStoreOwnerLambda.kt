/*
 * Reads the activity's default creation extras at call time, not at construction; invoking this
 * before the fragment is attached to an activity throws.
 */
package app.profile.download

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the activity's default creation extras.
 */
class ActivityViewModelStoreOwnerLambda(
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
