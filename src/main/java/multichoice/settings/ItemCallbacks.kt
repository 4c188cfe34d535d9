/*
 * Supplies one shared leanback diff callback for settings items.
 */
package multichoice.settings

import androidx.leanback.widget.DiffCallback as DiffUtilCallback
import com.solsanor.iptv.scenes.settings.SettingsItem

class ItemCallbacks {
    class DiffCallback : DiffUtilCallback<SettingsItem>() {
        /**
         * Returning false makes every item count as new, so the adapter never matches old rows to
         * new ones.
         */
        override fun areItemsTheSame(
            oldItem: SettingsItem,
            newItem: SettingsItem,
        ): Boolean = false

        override fun areContentsTheSame(
            oldItem: SettingsItem,
            newItem: SettingsItem,
        ): Boolean = oldItem::class == newItem::class
    }

    companion object {
        val DIFF_CALLBACK = DiffCallback()
    }
}
