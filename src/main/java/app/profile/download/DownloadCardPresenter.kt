/*
 * Leanback presenter that shows each Category as a DownloadCard with its name and a checkbox, and
 * no image. Each bind sets a new ClickRouter as the card's click listener, built from this
 * presenter, kind 1 and the bound category.
 */
package app.profile.download

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import app.media.model.Category
import app.tv.epg.ClickRouter
import com.solsanor.iptv.ui.views.DownloadCard

class DownloadCardPresenter(
    val onItemClick: (Category) -> Unit
) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val card = DownloadCard(parent.context).apply {
            // Plain params: leanback 1.0.0's grid only converts params that aren't RecyclerView's into its own.
            layoutParams = ViewGroup.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // Hidden once at creation, and binding never shows it again, so recycled cards also
            // stay imageless.
            binding.image.visibility = View.GONE
        }
        return Presenter.ViewHolder(card)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        // Both casts throw ClassCastException if the row holds something other than a Category or
        // the view is not a DownloadCard.
        val category = item as Category
        val card = viewHolder.view as DownloadCard

        card.binding.title.text = category.categoryName
        // Checked means shown, so a category with isHidden true gets an unchecked box.
        card.binding.checkbox.isChecked = !category.isHidden
                card.setOnClickListener(
            ClickRouter(
                owner = this,
                kind = 1,
                category
            )
        )

    }

    /**
     * Nothing to release, because the next bind replaces the click listener.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}
}
