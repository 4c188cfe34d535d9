package presenters

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.media.model.Category
import com.solsanor.iptv.ui.views.SimpleActionCard
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** One card per category, named after it and marked (activated) while it is the [selected] one. */
class CategoryPresenter(private val selected: StateFlow<Category?>) : Presenter() {

    private class Holder(val card: SimpleActionCard) : ViewHolder(card) {
        var job: Job? = null
        var collect: (() -> Job)? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = Holder(SimpleActionCard(parent.context)).apply {
        card.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                job?.cancel()
                job = collect?.invoke()
            }

            override fun onViewDetachedFromWindow(v: View) {
                job?.cancel()
                job = null
            }
        })
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val holder = viewHolder as Holder
        val category = item as Category
        holder.card.binding.text.text = category.name
        holder.collect = {
            MainScope().launch {
                selected.collect { holder.card.isActivated = it?.id == category.id }
            }
        }
        holder.job?.cancel()
        holder.job = if (holder.card.isAttachedToWindow) holder.collect?.invoke() else null
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val holder = viewHolder as Holder
        holder.job?.cancel()
        holder.job = null
        holder.collect = null
    }
}
