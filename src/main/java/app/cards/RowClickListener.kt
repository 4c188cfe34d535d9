package app.cards

import androidx.recyclerview.widget.RecyclerView
import java.util.UUID

class RowClickListener internal constructor(
    private val holder: MyListRowViewHolder,
) : androidx.leanback.widget.r_2() {
    override fun a(
        parent: androidx.leanback.widget.b_2,
        child: RecyclerView.ViewHolder?,
        position: Int,
    ) {
        // A fresh UUID always differs from the current value, so every callback re-emits the focus
        // trigger.
        holder.focusTrigger.value = UUID.randomUUID()
    }
}
