package com.solsanor.iptv.scenes.catchup

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.CardTextBinding
import app.databinding.CardTextBindingImpl
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.studio.jplayflix.R
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The catch-up screen's left panel: one text card per day of the channel's guide
 * ([CatchupViewModel.Day], a local midnight), e.g. "Monday 14 December".
 */
class CategoryPresenter : LifecyclePresenter() {
    private val formatter = DateTimeFormatter.ofPattern("EEEE dd MMMM")

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ViewBinding =
        CardTextBindingImpl(null, inflater.inflate(R.layout.card_text, parent, false))

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> =
        LifecycleViewHolder.BindingLifecycleViewHolder<CatchupViewModel.Day, CardTextBinding>(
            binding as CardTextBinding
        ) { card, day ->
            // A null day (unbind) clears the text of the recycled card.
            card.text.text = day?.date?.atZone(ZoneId.systemDefault())?.format(formatter)
        }
}
