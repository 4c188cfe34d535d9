/*
 * Inflates recommendation cards and binds them with RecommendationBinder. Each card root can take
 * focus both from the D-pad and in touch mode, while its children are blocked from taking focus.
 * This makes the whole card a single focus target for clicks and navigation.
 */
package app.vod.presenters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import android.view.View
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import app.databinding.ViewholderRecommendationBinding

class RecommendationPresenter : LifecyclePresenter() {
    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: RecyclerView
    ): ViewBinding = ViewholderRecommendationBinding.inflate(LayoutInflater.from(parent.context), parent, false).also {
        it.root.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            (this as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
        // The installed focus listener does nothing, so focus changes on the card trigger no
        // action here.
        it.root.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
        }
    }


    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> {
        return LifecycleViewHolder.BindingLifecycleViewHolder(
            binding = binding as ViewholderRecommendationBinding,
            inflateCallback = RecommendationBinder,
        )
    }
}
