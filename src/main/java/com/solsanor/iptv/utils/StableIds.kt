package com.solsanor.iptv.utils

import androidx.leanback.widget.DiffCallback
import app.media.model.Identifiable

/** An id that stays the same across list updates because it comes from a fixed key (a name). */
data class StableId(val value: Any)

/** Holds the stable id of an item whose id is a fixed key. */
class StableIdHolder(val id: Any)

/**
 * Leanback list diffing for the app's items: the same item when both are [Identifiable] with equal
 * ids (or, for other items, equal), unchanged content when they are equal.
 */
val itemDiffCallback: DiffCallback<Any> = object : DiffCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is Identifiable && newItem is Identifiable) oldItem.id == newItem.id else oldItem == newItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
