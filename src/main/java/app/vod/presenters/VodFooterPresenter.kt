/*
 * Presents the VOD details footer: a top list of audio entries, a bottom list of subtitle entries
 * and a section title that shows the last update text. Both lists use one FlexItemPresenter. Their
 * adapters are fields of the presenter, so every footer row inflated by one presenter instance
 * shares the same two adapters, and each bind replaces what all of those rows show.
 */
package app.vod.presenters

import android.view.LayoutInflater
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solsanor.iptv.scenes.vod_details.VodDetailsItem
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import app.databinding.ViewholderVodFooterBinding
import app.databinding.ViewholderVodFooterFlexItemBinding

class VodFooterPresenter : LifecyclePresenter() {
    private val flexItemPresenter = FlexItemPresenter()
    /**
     * Feeds the top list with audios.
     */
    private val flexAdapter = ArrayObjectAdapter(flexItemPresenter)
    /**
     * Feeds the bottom list with subtitles, using the same item presenter.
     */
    private val footerAdapter = ArrayObjectAdapter(flexItemPresenter)
    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: RecyclerView
    ): ViewBinding = ViewholderVodFooterBinding.inflate(inflater, parent, false).also { binding ->
        binding.topList.adapter = ItemBridgeAdapter(flexAdapter)
        binding.bottomList.adapter = ItemBridgeAdapter(footerAdapter)
    }

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> {
        // On each bind, replaces both lists' contents; a null footer or missing movie data gives
        // empty lists.
        return LifecycleViewHolder.BindingLifecycleViewHolder(binding = binding as ViewholderVodFooterBinding) { _, footer: VodDetailsItem.FooterItem? ->
            flexAdapter.setItems(footer?.movieData?.audios ?: emptyList<Any>(), null)
            footerAdapter.setItems(footer?.movieData?.subtitles ?: emptyList<Any>(), null)
            // A null lastUpdate leaves the section title empty.
            binding.sectionTitle.text = footer?.lastUpdate
        }
    }

    /**
     * Renders each audio or subtitle entry through TitleBinder.
     */
    class FlexItemPresenter : LifecyclePresenter() {
        override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ViewBinding {
            return ViewholderVodFooterFlexItemBinding.inflate(inflater, parent, false)
        }

        override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> {
            return LifecycleViewHolder.BindingLifecycleViewHolder(binding = binding as ViewholderVodFooterFlexItemBinding, inflateCallback = TitleBinder)
        }
    }
}
