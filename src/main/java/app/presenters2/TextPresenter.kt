/*
 * Shows any item as a full-width, wrap-height text view holding its toString() result, so an
 * ItemKey displays its raw string. Binding casts the view to TextView, which holds for every view
 * this presenter creates.
 */
package app.presenters2

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView

class TextPresenter : Presenter() {
    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        item: Any
    ) {
        val view = viewHolder.view as TextView
        // A recycled view is simply overwritten, so onUnbindViewHolder has nothing to clear.
        view.text = item.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = AppCompatTextView(parent.context, null).apply {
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
