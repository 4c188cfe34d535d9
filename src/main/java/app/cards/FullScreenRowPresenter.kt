package app.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.SimpleRowBinding
import com.solsanor.iptv.ui.InspectableVerticalGridView
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.screenSize

/**
 * Presenter of a full-screen row (RowStyle.FullScreen): one row of cards as tall as the screen,
 * selectable like the highlighted rows.
 */
class FullScreenRowPresenter : LifecyclePresenter() {
    val viewPool = ContentCardSelector()

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): SimpleRowBinding {
        val binding = SimpleRowBinding.inflate(inflater, parent)
        // Plain group params, which Leanback 1.0.0's grid converts to its own.
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            binding.root.context.screenSize().height,
        )
        return binding
    }

    override fun createViewHolder(parent: ViewGroup, binding: ViewBinding) = MyListRowViewHolder(
        parentRow = parent as InspectableVerticalGridView,
        binding = binding as SimpleRowBinding,
        cardsPresenter = viewPool,
        isRowSelectable = true,
    )
}
