/*
 * Builds poster-card view holders for a RecyclerView. inflateBinding inflates the card layout, and
 * createHolder wraps that binding in a holder whose lambda fills the card from a series item.
 */
package app.ui.vod

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cards.ItemLongClickListener
import app.databinding.PosterCardBinding
import app.media.model.SeriesItem as VodViewData
import app.presenters.VodClickListener as ActionClickListener
import app.presenters.container
import com.bumptech.glide.Glide
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.solsanor.iptv.utils.coalesce
import androidx.viewbinding.ViewBinding

class VodViewHolderFactory: LifecyclePresenter() {

    /**
     * The cast assumes the binding came from inflateBinding, and the lambda runs on each bind with
     * an item that may be null.
     */
    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> =
        LifecycleViewHolder.BindingLifecycleViewHolder(binding as PosterCardBinding) { data: VodViewData? ->
            Glide.with(binding.cover)
                .load(coalesce(data?.visual?.cover, data?.visual?.backdrop))
                .centerCrop()
                .into(binding.cover)
            binding.title.text = data?.name
            // Both listeners are replaced on every bind, so a recycled card never keeps a previous
            // item.
            binding.card.setOnLongClickListener(ItemLongClickListener(1, data))
            binding.card.setOnClickListener(ActionClickListener(1, data))
        }


    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView) =
        PosterCardBinding.inflate(inflater,parent, false).apply {
            // These layout params make the card fill the parent's width and wrap its height, and
            // passing false leaves attaching the card to the RecyclerView.
            container.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
}
