/*
 * Treats every old and new pair as the same item with changed contents, so diffed updates rebind
 * each position.
 */
package app.captions

import androidx.leanback.widget.DiffCallback as DiffUtilCallback

class ItemDiffCallback : DiffUtilCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = false

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = true
}
