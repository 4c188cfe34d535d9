/*
 * Builds and binds leanback cards for a playlist row. A bound item that is a Profile shows its
 * name, initial and colour. Any other item becomes the "add a playlist" card with a plus icon.
 * Each holder's view is created once, and every bind resets every property, so a recycled card
 * never keeps an earlier item's state.
 */
package app.auth2

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter as v_2
import androidx.leanback.widget.Presenter.ViewHolder as a_2
import androidx.recyclerview.widget.RecyclerView
import app.media.model.Profile
import app.media.model.XtreamAccount
import app.tv.epg.ClickRouter
import app.ui.resolveThemeAttribute
import com.solsanor.iptv.ui.views.SimpleActionCard
import com.solsanor.iptv.utils.profileColor
import com.studio.jplayflix.R

class AddCardPresenter(val onClick: (Profile?) -> Unit) : v_2() {

    override fun onCreateViewHolder(parent: ViewGroup): a_2 {
        val context = parent.context
        val cardView = SimpleActionCard(context).apply {
            // Plain params: leanback 1.0.0's grid only converts params that aren't RecyclerView's into its own.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return a_2(cardView)
    }

    override fun onBindViewHolder(viewHolder: a_2, item: Any) {
        val cardView = viewHolder.view as SimpleActionCard
        val binding = cardView.binding
        
        // Any item that isn't a Profile, whatever its type, is bound as the add card.
        val profile = if (item is Profile) item else null

        // INVISIBLE keeps the icon's space in the layout, while GONE drops the space of both text
        // views.
        binding.img.visibility = if (profile != null) View.INVISIBLE else View.VISIBLE
        binding.text2.visibility = if (profile != null) View.VISIBLE else View.GONE
        binding.textCard.visibility = if (profile != null) View.VISIBLE else View.GONE

        binding.img.setImageResource(R.drawable.ic_add)
        binding.text.text = profile?.name ?: binding.root.context.getString(R.string.add_a_playlist)

        // The server host is read, but the subtitle is left empty
        binding.text2.text = if (profile != null) {
            (profile.account as? XtreamAccount)?.server?.host
            ""
        } else {
            null
        }
        binding.letter.text = profile?.name?.firstOrNull()?.toString() ?: "?"

        // Only a profile that has seen onboarding gets its own colour. New profiles and the add
        // card get the theme surface colour.
        val cardBg = if (profile?.hasSeenOnBoarding == true) {
            profileColor(profile!!).toInt()
        } else {
            cardView.context.resolveThemeAttribute(R.attr.colorSurface)
        }
        binding.textCard.setCardBackgroundColor(cardBg)

        if (profile?.hasSeenOnBoarding == true) {
            // XOR with 0xFFFFFF flips the red, green and blue bits and keeps alpha, so 0xFF2040A0
            // becomes 0xFFDFBF5F.
            val textColor = 0xFFFFFF xor profileColor(profile!!).toInt()
            binding.letter.setTextColor(textColor)
        } else {
            binding.letter.setTextColor(cardView.context.resolveThemeAttribute(R.attr.colorOnSurface))
        }

        // Each bind replaces the previous listener, so a recycled card routes clicks with its
        // current profile.
        cardView.setOnClickListener(ClickRouter(this, 4, profile))
    }

    /**
     * Nothing is cleared here, since the next bind overwrites all the state set above.
     */
    override fun onUnbindViewHolder(viewHolder: a_2) {
    }
}

/** The card's icon, under the name this presenter uses. */
private val app.databinding.TextCardBinding.img: com.google.android.material.imageview.ShapeableImageView get() = image
