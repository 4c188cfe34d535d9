package app.presenters2

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import com.solsanor.iptv.ui.views.OtherSourceCard
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ActionPresenter : Presenter() {
    /**
     * Main dispatcher, so actions run on the UI thread and may touch views directly.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        item: Any
    ) {
        // A fresh flag per bind; a rebound view gets a new listener and a new flag.
        val loading = Ref.BooleanRef()
        val view = viewHolder.view as OtherSourceCard
        val action = item as Action

        // Caption and image show the action's name and drawableRes; the second line is hidden.
        view.binding.caption.text = action.name

        view.binding.line2.visibility = View.GONE
        // A resource id of 0 clears any image left over from a recycled card.
        view.binding.img.setImageResource(action.drawableRes)

        view.setOnClickListener (ActionClickListener( presenter = this, loading, action))
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = OtherSourceCard(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(view)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {

    }
}
