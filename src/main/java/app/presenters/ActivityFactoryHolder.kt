/*
 * Each call returns the default ViewModel factory of the activity hosting the fragment;
 * requireActivity throws if the fragment is detached.
 */
package app.presenters

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryHolder(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
