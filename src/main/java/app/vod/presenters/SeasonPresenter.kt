package app.vod.presenters

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.CardTextsBinding
import app.seasons.EpisodeHolder
import app.seasons.SeasonCard
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.studio.jplayflix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The season cards of the episodes page. [selection] is the series' seasons and episodes with the
 * position selected in the episode list; the card of that episode's season shows as selected.
 */
class SeasonPresenter(
    private val selection: Flow<Pair<Pair<List<SeasonCard>, List<EpisodeHolder>>, Int?>>,
) : LifecyclePresenter() {
    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ViewBinding =
        DataBindingUtil.inflate<CardTextsBinding>(inflater, R.layout.trailing_text_item, parent, false)

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> =
        SeasonViewHolder(
            selection.map { (items, position) -> position?.let { items.second.getOrNull(it)?.seasonCard } },
            binding as CardTextsBinding,
        )
}
