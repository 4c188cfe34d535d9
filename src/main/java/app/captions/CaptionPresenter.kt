package app.captions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.Presenter
import app.player.Caption
import app.tv.epg.ClickDispatcher
import com.studio.jplayflix.R

/**
 * One line per audio or subtitle track in the captions picker; a click hands the track to
 * [onClick].
 */
class CaptionPresenter(private val onClick: (Caption) -> Unit) : Presenter() {

    fun onCaptionClicked(caption: Caption) = onClick(caption)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_text, parent, false)
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val caption = Caption.of(item ?: return)
        (viewHolder.view as TextView).text = caption.label
        viewHolder.view.isActivated = caption.isSelected
        viewHolder.view.setOnClickListener(ClickDispatcher(this, 2, caption))
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        viewHolder.view.setOnClickListener(null)
    }
}

/** Tracks are the same when their ids match; contents when nothing else changed either. */
class CaptionDiffCallback : DiffCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = Caption.of(oldItem).id == Caption.of(newItem).id
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = Caption.of(oldItem) == Caption.of(newItem)
}
