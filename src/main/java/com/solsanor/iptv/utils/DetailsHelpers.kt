package com.solsanor.iptv.utils

import android.content.Context
import android.util.Size
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.DiffCallback
import androidx.lifecycle.withResumed
import app.media.model.Identifiable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The first of [values] that is neither null nor a blank text, or null when there is none. */
fun <T> coalesce(vararg values: T?): T? = values.firstOrNull { it != null && (it !is CharSequence || it.isNotBlank()) }

/** The first of [values] that is neither null nor a blank text, or null when there is none. */
@JvmName("coalesceArray")
fun <T> coalesce(values: Array<out T?>): T? = coalesce(*values)

/** Same as [runOnMain]. */
suspend fun <T> awaitOnMain(block: suspend () -> T): T = runOnMain(block)

/** Runs [block] off the main thread and returns its result. */
suspend fun <T> awaitInBackground(block: suspend () -> T): T = withContext(Dispatchers.Default) { block() }

/** Runs [block] on the main thread once the fragment is resumed (at once when it is). */
suspend fun <T> Fragment.runWhenResumed(block: () -> T): T = lifecycle.withResumed(block)

/** The size of the screen in pixels. */
fun Context.displayOf(): Size = screenSize()

/** The texts that are not blank, one a line. */
fun Array<out String?>.join(): String = filterNot { it.isNullOrBlank() }.joinToString("\n")

/** Items are the same when their ids are, and unchanged when they are equal. */
val diffCallback: DiffCallback<Identifiable> = object : DiffCallback<Identifiable>() {
    override fun areItemsTheSame(oldItem: Identifiable, newItem: Identifiable) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Identifiable, newItem: Identifiable) = oldItem == newItem
}

/** The episodes list's diff: by id, then by equality. */
val episodeDiffCallback: DiffCallback<Identifiable> get() = diffCallback

/** Selects [item] in [grid], the grid that shows [adapter]'s items; nothing when the adapter lacks it. */
fun selectItem(adapter: ArrayObjectAdapter, grid: BaseGridView, item: Any) {
    val position = adapter.indexOf(item)
    if (position >= 0) grid.selectedPosition = position
}
