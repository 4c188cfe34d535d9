/*
 * Each holder keeps an AttachedJob tied to its card. Binding sets the name and, through that job,
 * launches a collector on the selected-category flow that switches the card's activated state.
 * Unbinding calls unbind on the same job before the holder is reused.
 */
package presenters

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.media.model.Category
import com.solsanor.iptv.ui.views.AttachedJob
import com.solsanor.iptv.ui.views.SimpleActionCard
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** One card per category, named after it and marked (activated) while it is the [selected] one. */
class CategoryPresenter(private val selected: StateFlow<Category?>) : Presenter() {

    private class Holder(val card: SimpleActionCard) : ViewHolder(card) {
        val job = AttachedJob(card)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = Holder(SimpleActionCard(parent.context))

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val holder = viewHolder as Holder
        val category = item as Category
        holder.card.binding.text.text = category.name
        holder.job.bind {
            MainScope().launch {
                // Matching is by id, not by object identity, so a new Category instance with the
                // same id still activates the card.
                selected.collect { holder.card.isActivated = it?.id == category.id }
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val holder = viewHolder as Holder
        holder.job.unbind()
    }
}
