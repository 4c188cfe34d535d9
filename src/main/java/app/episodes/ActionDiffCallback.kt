package app.episodes

import androidx.leanback.widget.DiffCallback as DiffUtilCallback
import app.media.model.Identifiable

class ActionDiffCallback : DiffUtilCallback<Identifiable>() {
    override fun areContentsTheSame(oldItem: Identifiable, newItem: Identifiable) = false

    /**
     * Rows with the same id are the same row and their contents always count as changed, so every
     * update rebinds each row in place rather than removing and inserting it.
     */
    override fun areItemsTheSame(oldItem: Identifiable, newItem: Identifiable) =
        oldItem.id == newItem.id
}
