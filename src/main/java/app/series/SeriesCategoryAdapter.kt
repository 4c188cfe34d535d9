package app.series

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardTextBinding
import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem
import com.solsanor.iptv.scenes.tabs.fragments.series.GroupViewHolder
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

class SeriesCategoryAdapter : LifecyclePresenter<CardTextBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): CardTextBinding {
        return CardTextBinding.inflate(inflater, parent, false)
    }

    /**
     * Every card this presenter creates is bound by a GroupViewHolder, so items passed to it must
     * be GroupItem values.
     */
    override fun createHolder(binding: CardTextBinding): LifecycleViewHolder<GroupItem> {
        return GroupViewHolder(binding)
    }
}
