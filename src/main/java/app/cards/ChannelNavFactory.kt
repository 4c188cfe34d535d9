/*
 * Builds channel card holders by inflating a ChannelCardBinding with its subtitle hidden and
 * binding it through ChannelCardBinder.
 */
package app.cards

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChannelCardBinding
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

class ChannelNavFactory : LifecyclePresenter() {

    override fun inflateBinding(
        inflater: LayoutInflater, parent: RecyclerView
    ): p4.a_2 {
        // The subtitle is hidden once at inflation, and ChannelCardBinder never touches it, so it
        // stays hidden across rebinds.
        return ChannelCardBinding.inflate(inflater, parent, false).apply { subtitle.setVisibility(View.GONE) }
    }

    override fun createHolder(binding: p4.a_2) =
        LifecycleViewHolder.BindingLifecycleViewHolder(binding as ChannelCardBinding, ChannelCardBinder)

}
