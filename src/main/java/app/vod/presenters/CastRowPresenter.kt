/*
 * Presents a titled row whose grid lists items through a bridge adapter over an
 * ArrayObjectAdapter, with cards drawn by one shared ActorCardAdapter. onCreateViewHolder builds
 * the grid, its layout and its adapter once per view holder. onBindViewHolder then reaches back
 * through that adapter to replace the item list with the item's actions and set the casting title,
 * so binding depends on the adapter installed at creation.
 */
package app.vod.presenters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import app.databinding.SimpleRowBinding
import app.extensions.densityOf
import app.extensions.toPixel
import com.solsanor.iptv.scenes.vod_details.VodDetailsItem
import com.solsanor.iptv.utils.MyItemBridgeAdapter
import com.studio.jplayflix.R

class CastRowPresenter : Presenter() {
    /**
     * One instance serves every row this presenter creates; each row wraps it in its own
     * ArrayObjectAdapter.
     */
    private val actorAdapter = ActorCardAdapter()

    @SuppressLint("RestrictedApi")
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding: SimpleRowBinding =
            SimpleRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.alpha = 1f

        binding.grid.run {
            setPadding(96, 24, 96, 0)
            binding.title.setPadding(96, 0, 96, 0)
            val displayMetrics = densityOf(parent.context)
            // Replaces the grid's layout params outright: full width, a height of 180 converted by
            // toPixel with the context's display metrics, and a converted top margin of 12.
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                displayMetrics.toPixel(180)
            ).apply {
                topMargin = displayMetrics.toPixel(12)
                // Under the row's title, as the layout places it.
                topToBottom = binding.title.id
            }
            setItemSpacing(48)
            // A fresh ArrayObjectAdapter per view holder keeps rows from sharing item lists; only
            // the card presenter is shared.
            adapter = MyItemBridgeAdapter(ArrayObjectAdapter(actorAdapter))
        }


        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        item: Any
    ) {
        // The item must be a VodDetailsItem.ActionsItem, or the cast throws. If adapterRef or its
        // target is null, the safe calls skip setItems and the row keeps its previous items.
        val binding = SimpleRowBinding.bind(viewHolder.view)
        (binding!!.grid.adapter as MyItemBridgeAdapter).adapterRef?.get()
            ?.let { it as ArrayObjectAdapter }?.setItems(
                (item as VodDetailsItem.ActionsItem).actions,
                null
            )
        binding.title.setText(R.string.casting)
    }

    /**
     * Nothing is released on unbind; the grid keeps its items until the next bind replaces them.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
