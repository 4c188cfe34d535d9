/*
 * Binds Item values that hold a SeriesItem to OtherSourceCard views with a radius of 10. The
 * series name goes into the caption, the item's category name into the second line, and the image
 * is hidden. A VodClickListener with type 0 opens the details screen on click.
 */
package app.presenters2

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import app.media.model.SeriesItem
import app.resolver.Item
import com.solsanor.iptv.ui.views.OtherSourceCard

class VodPresenter : Presenter() {
    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        item: Any
    ) {
        val view = viewHolder.view as OtherSourceCard
        val vod = item as Item<*>

        view.binding.caption.text = (vod.value as SeriesItem).name
        view.binding.line2.text = vod.category.name
        view.binding.img.visibility = View.GONE

        // Each bind sets a new listener in place of the old one, so a recycled card always opens
        // the item it currently shows.
        view.setOnClickListener(VodClickListener(vod, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = OtherSourceCard(parent.context).apply {
            radius = 10F
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return ViewHolder(view)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {

    }
}
