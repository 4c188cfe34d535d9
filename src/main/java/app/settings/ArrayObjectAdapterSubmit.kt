package app.settings

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback

/** Replaces the adapter's rows; with a diff callback only the changed rows are updated. */
fun <T> ArrayObjectAdapter.submitList(items: List<T>, diffCallback: DiffCallback<*>?) {
    @Suppress("UNCHECKED_CAST")
    setItems(items, diffCallback as DiffCallback<T>?)
}
