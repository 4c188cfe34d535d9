/*
 * Models the entries of the series group list as a closed set: a fixed system group such as Home
 * shown as rows, or a holder wrapping a category shown as a grid by default, each carrying an id
 * from Identifiable.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import app.media.model.Category
import app.media.model.Identifiable

sealed interface GroupItem : Identifiable {

    val layout: GroupLayout

    enum class GroupLayout {
        Grid,
        Rows,
    }

    class SystemGroup(val group: SystemGroupKind) : GroupItem {
        override val layout = GroupLayout.Rows

        /**
         * Comes from the enum class name, not from group, so all SystemGroup instances share one
         * id; a random UUID is used only if canonicalName is null.
         */
        override val id: String =
            SystemGroupKind::class.java.canonicalName ?: java.util.UUID.randomUUID().toString()

        enum class SystemGroupKind {
            Home,
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SystemGroup) return false

            if (group != other.group) return false
            if (layout != other.layout) return false

            return true
        }

        override fun hashCode(): Int {
            var result = group.hashCode()
            result = 31 * result + layout.hashCode()
            return result
        }

        override fun toString(): String {
            return "SystemGroup(group=$group, layout=$layout)"
        }
    }

    data class CategoryHolder<T : Identifiable>(
        val category: T,
        override val id: Any,
        override val layout: GroupLayout = GroupLayout.Grid,
    ) : GroupItem {
        constructor(item: Category) : this(
            category = item as T,
            id = item.id,
        )
    }
}
