package app.livetv.nav

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.ChannelCardBinding
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

/**
 * Creates channel cards that are all bound by ChannelBinder.
 */
class ChannelPresenterFactory : LifecyclePresenter() {

    /**
     * attachToParent is false, so the RecyclerView adds the view itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView) =
        ChannelCardBinding.inflate(inflater, parent, false)

    /**
     * The cast requires bindings from inflateBinding; any other binding type throws.
     */
    override fun createHolder(binding: ViewBinding) =
        LifecycleViewHolder.BindingLifecycleViewHolder(binding as ChannelCardBinding, ChannelBinder)

}
