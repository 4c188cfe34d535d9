/*
 * Presents group items as text cards. inflateBinding inflates card_text through data binding, and
 * createHolder wraps a binding in a GroupViewHolder. createHolder casts its argument to
 * CardTextBinding, so it must receive a binding made from that layout.
 */
package app.series

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardTextBinding
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import com.studio.jplayflix.R
import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem
import com.solsanor.iptv.scenes.tabs.fragments.series.GroupViewHolder
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

class SeriesCategoryAdapter : LifecyclePresenter() {
    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): CardTextBinding {
        // attachToParent is false because the RecyclerView attaches item views itself.
        return DataBindingUtil.inflate(inflater, R.layout.card_text, parent, false)
    }

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<GroupItem> {
        return GroupViewHolder(binding as CardTextBinding)
    }
}
