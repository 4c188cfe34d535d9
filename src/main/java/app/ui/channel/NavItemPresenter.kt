package app.ui.channel

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.ButtonTypeNavBinding
import app.media.model.Category
import app.media.model.Identifiable
import app.media.model.Profile
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.studio.jplayflix.R

/**
 * The entries of a navigation column: the Settings and Search shortcuts, one entry per playlist
 * (profile) and, in the multiple channel selection, one per category. A click on an entry is
 * handed to [onClick].
 */
class NavItemPresenter(private val onClick: (NavItem) -> Unit) : LifecyclePresenter() {

    sealed interface NavItem {
        /** The fixed shortcuts shown before the playlists. */
        enum class NavItemType : NavItem { Settings, Search }

        /** A playlist; its [Profile.state] marks the one being browsed. */
        data class ChannelItem(val profile: Profile) : NavItem, Identifiable {
            override val id: Any get() = profile.id
        }

        data class CategoryItem(val category: Category) : NavItem, Identifiable {
            override val id: Any get() = category.id
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ViewBinding =
        ButtonTypeNavBinding.inflate(inflater, parent)

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> =
        LifecycleViewHolder.BindingLifecycleViewHolder<NavItem, ButtonTypeNavBinding>(binding as ButtonTypeNavBinding) { b, item ->
            val context = b.root.context
            // Shortcuts show their icon, playlists and categories only their name.
            val icon = when (item) {
                NavItem.NavItemType.Settings -> R.drawable.ic_settings
                NavItem.NavItemType.Search -> R.drawable.ic_search
                else -> 0
            }
            b.icon.visibility = if (icon != 0) View.VISIBLE else View.GONE
            b.icon.setImageResource(icon)
            b.title.text = when (item) {
                NavItem.NavItemType.Settings -> context.getString(R.string.settings)
                NavItem.NavItemType.Search -> context.getString(R.string.search)
                is NavItem.ChannelItem -> item.profile.name
                is NavItem.CategoryItem -> item.category.name
                null -> null
            }
            b.subtitle.visibility = View.GONE
            b.progress.visibility = View.GONE
            b.card.isSelected = (item as? NavItem.ChannelItem)?.profile?.state == true
            // The click reads the item bound now, so a recycled card reports its new entry.
            b.card.setOnClickListener { item?.let(onClick) }
        }
}
