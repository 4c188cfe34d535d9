/*
 * Shows each series item from another source as a full-width OtherSourceCard in a Leanback row.
 * Binding fills the card's three text fields, hides its image and attaches a click listener;
 * unbinding does nothing.
 */
package app.episodes

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import app.media.model.SeriesItem
import app.presenters2.VodClickListener
import app.resolver.Item
import com.solsanor.iptv.ui.views.OtherSourceCard
import app.presenters2.img
import com.solsanor.iptv.scenes.tabs.displayName

class OtherSourcePresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val context = parent.context
        val view = OtherSourceCard(context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return Presenter.ViewHolder(view)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        val card = viewHolder.view as OtherSourceCard
        // The item must be an Item whose value is a SeriesItem, or the casts here and below throw
        // ClassCastException.
        item as Item<*>

        card.binding.apply {
            title.text = item.profile.displayName
            caption.text = (item.value as SeriesItem).name
            subtitle.text = item.category.label
            img.visibility = View.GONE
        }

        // Each bind sets a new listener, so a recycled card always opens its current item.
        card.setOnClickListener(
            VodClickListener(item)
        )
    }
}
