/*
 * Presents each Action as a card showing its title and icon, with the source and second line
 * hidden. Clicks go to an ActionClickListener, which runs the handler in this presenter's
 * main-thread scope.
 */
package app.episodes

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import com.solsanor.iptv.ui.views.OtherSourceCard
import app.presenters2.line2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ActionPresenter : Presenter() {
    /**
     * The Main dispatcher keeps each click's flag check and set on one thread.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        return ViewHolder(OtherSourceCard(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        })
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // A new flag on each bind, so a rebound card starts out not loading and only clicks on
        // this binding share it.
        val loading = Ref.BooleanRef()

        val view = viewHolder.view as OtherSourceCard
        val action = item as Action

        view.binding.run {
            source.visibility = View.GONE
            title.text = action.name
            line2.visibility = View.GONE
            icon.setImageResource(action.drawableRes)
        }

        view.setOnClickListener(ActionClickListener(this, loading, action))
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) = Unit
}
