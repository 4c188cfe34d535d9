/*
 * Supplies top-frame action views for the live screen, inflating
 * ViewholderLiveTopFrameActionBinding and wrapping each one in a ChannelSetViewHolder. Every
 * holder gets the same flow of the current Item, so all of them observe one shared source.
 */
package app.channels

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.media.model.Item
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import app.databinding.ViewholderLiveTopFrameActionBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class LiveTopFrameAdapter(items: MutableStateFlow<Item?>) :
    LifecyclePresenter() {
    /**
     * Holding the state as a read-only Flow means holders cannot set it through this reference.
     */
    private val items: Flow<Item?> = items

    override fun inflateBinding(inflator: LayoutInflater, parent: RecyclerView): ViewBinding {
        return ViewholderLiveTopFrameActionBinding.inflate(inflator, parent, false)
    }

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<Item> {
        val binding1 = binding as ViewholderLiveTopFrameActionBinding
        return ChannelSetViewHolder(items, binding1)
    }
}
