package captions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import app.player.Caption
import com.studio.jplayflix.R

/**
 * One line per subtitle or audio track in the live TV captions panel. With [isInfoLayout] a line
 * may wrap over several lines; otherwise it stays on one.
 */
class CaptionsPresenter(private val isInfoLayout: Boolean) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_text, parent, false) as TextView
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.isSingleLine = !isInfoLayout
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val caption = Caption.of(item ?: return)
        (viewHolder.view as TextView).text = caption.label
        viewHolder.view.isActivated = caption.isSelected
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
