/*
 * Supplies a single empty-state row whose height fills the list's content area, and binds it
 * through EpgEmptyStateBinder.
 */
package app.tv.epg

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

import databinding.ViewholderEpgEmptyStateBinding

class EpgEmptyStateAdapter : LifecyclePresenter() {
    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: RecyclerView
    ): ViewholderEpgEmptyStateBinding {
        val binding =  ViewholderEpgEmptyStateBinding.inflate(layoutInflater, parent, false)
        // Height is the parent's height minus its top and bottom padding, read at inflation time;
        // for example, 1080 px with 48 px of padding on each side gives 984 px.
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            parent.height - parent.paddingTop - parent.paddingBottom
        )
        binding.root.layoutParams = layoutParams
        return binding
    }

    override fun createHolder(binding: androidx.viewbinding.ViewBinding): LifecycleViewHolder.BindingLifecycleViewHolder<EpgEmptyStateItem, ViewholderEpgEmptyStateBinding> {
        // The cast holds because inflateBinding above always returns this binding type.
        return LifecycleViewHolder.BindingLifecycleViewHolder(binding as ViewholderEpgEmptyStateBinding, EpgEmptyStateBinder)
    }
}
