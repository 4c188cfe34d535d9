package app.episodes

import androidx.leanback.widget.DiffCallback as DiffUtilCallback
import app.media.model.Identifiable

class ActionDiffCallback : DiffUtilCallback<Identifiable>() {
    override fun areContentsTheSame(oldItem: Identifiable, newItem: Identifiable) =
        oldItem.id == newItem.id

    /**
     * Reporting no two items as the same makes every update treat rows as removed and inserted
     * rather than moved or changed.
     */
    override fun areItemsTheSame(oldItem: Identifiable, newItem: Identifiable) = false
}
