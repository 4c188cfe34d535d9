/*
 * Attaches a key handler to each search row's grid when the bridge adapter creates its holder, and
 * provides three suppliers that read ViewModel pieces from the search fragment's activity.
 */
package app.presenters

import androidx.fragment.app.Fragment
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.databinding.SimpleRowBinding
import app.input.RowKeyHandler

class SearchRowKeyListener(val fragment: SearchFragment) : ItemBridgeAdapter.AdapterListener() {
    override fun onCreate(viewHolder: ItemBridgeAdapter.ViewHolder) {
        // Only RowViewHolder holders get the handler and others pass through untouched; a row
        // whose binding is not a SimpleRowBinding makes the cast throw.
        when (val holder = viewHolder.viewHolder) {
            is RowViewHolder -> {
                (holder.binding as SimpleRowBinding)
                    .grid.setOnUnhandledKeyListener(RowKeyHandler(holder, 4, fragment))
            }
        }
    }

    /**
     * This class and the two below read the activity's store, creation extras and factory at each
     * call, so the fragment must be attached.
     */
    class SearchKeyStoreLookup(fragment: SearchFragment) : () -> ViewModelStore {
        private val fragment: Fragment = fragment

        override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    }

    class SearchKeyStoreHolder(fragment: SearchFragment) : () -> CreationExtras {
        private val fragment: Fragment = fragment

        override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
    }

    class SearchKeyFactoryLookup(fragment: SearchFragment) : () -> ViewModelProvider.Factory {
        private val fragment: Fragment = fragment

        override fun invoke(): ViewModelProvider.Factory =
            fragment.requireActivity().defaultViewModelProviderFactory
    }
}
