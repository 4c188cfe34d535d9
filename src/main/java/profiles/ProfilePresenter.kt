/*
 * Binding ties each card to one profile: the text shows its name, and the click listener wraps
 * that profile in a Clicked event for the callback. Unbinding removes the listener, so a recycled
 * card does not report its old profile.
 */
package profiles

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.media.model.Profile
import com.solsanor.iptv.ui.views.SimpleActionCard

/** One card per playlist (profile), named after it; a click is reported as [Event.Clicked]. */
class ProfilePresenter(private val onEvent: (Event) -> Unit) : Presenter() {

    /**
     * Clicked is its only event.
     */
    sealed class Event {
        data class Clicked(val profile: Profile) : Event()
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(SimpleActionCard(parent.context))

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val card = viewHolder.view as SimpleActionCard
        val profile = item as Profile
        card.binding.text.text = profile.name
        card.setOnClickListener { onEvent(Event.Clicked(profile)) }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        viewHolder.view.setOnClickListener(null)
    }
}
