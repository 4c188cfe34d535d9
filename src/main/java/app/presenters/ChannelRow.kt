/*
 * A named row of identifiable items whose id depends only on its name, so a row keeps the same id
 * when its items change.
 */
package app.presenters

import app.media.model.Identifiable
import com.solsanor.iptv.utils.StableId

data class ChannelRow(val name: String, val items: List<Identifiable>) : Identifiable {
    /**
     * Computed once per instance, from name alone.
     */
    override val id: Any = StableId(this.name).value

    fun copyWithItems(items: List<Identifiable>): ChannelRow {
        return copy(items = items)
    }

    override fun toString(): String = "Row(name=$name, items=$items)"
}
