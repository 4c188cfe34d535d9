/*
 * Shows any item as one line of plain text in a full-width text view. Nothing is cached per
 * holder, and unbinding leaves the text in place until the next bind.
 */
package app.episodes

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView

class TextPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val textView = AppCompatTextView(parent.context, null).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return Presenter.ViewHolder(textView)
    }

    /**
     * Any item type is accepted; its toString() becomes the text, so a SourceKey shows its name.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder.view as TextView).text = item.toString()
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        // Leave empty
    }
}
