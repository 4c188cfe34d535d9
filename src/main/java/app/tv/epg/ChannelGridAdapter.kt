/*
 * Builds the view holders for the channel grid. Each inflated item hides its subtitle and gets a
 * ChannelFocusListener, and each holder binds its data through ChannelItemBinder.
 */
package app.tv.epg

import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

import databinding.ViewholderChannelGridItemBinding

class ChannelGridAdapter : LifecyclePresenter() {
    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: RecyclerView
    ): ViewholderChannelGridItemBinding {
        // Inflated without attaching to the parent, because the RecyclerView attaches the row
        // itself; index 0 suits the hidden subtitle, so only the name follows focus.
        return ViewholderChannelGridItemBinding.inflate(layoutInflater, parent, false).apply {
            subtitle.visibility = View.GONE
            container.onFocusChangeListener = ChannelFocusListener(this, 0)
        }
    }

    /**
     * The cast holds only because inflateBinding above always returns this binding type.
     */
    override fun createHolder(binding: ViewBinding) =
        LifecycleViewHolder.BindingLifecycleViewHolder(binding as ViewholderChannelGridItemBinding, ChannelItemBinder)
}
