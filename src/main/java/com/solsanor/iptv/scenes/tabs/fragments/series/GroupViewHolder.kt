/*
 * Shows one group as a text card whose colours follow focus, and exposes that focus as a flow.
 * bind only stores the item in a state flow. A coroutine started while the holder is RESUMED
 * collects that flow on Dispatchers.Default and hands each title write to runOnMain. The nested
 * function classes form that chain: lifecycle block, collector, per-item binder, title writer.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import android.content.res.ColorStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.CardTextBinding
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.solsanor.iptv.utils.runOnMain
import com.studio.jplayflix.R
import app.media.model.Category
import app.media.model.ChannelGroup as CategoryGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.ui.resolveThemeAttribute

class GroupViewHolder(
    binding: CardTextBinding,
) : LifecycleViewHolder<GroupItem>(
    binding = binding,
) {

    /** The context of the card's view. */
    private val context get() = view.context

    /**
     * Holds the last bound item; it stays null until bind is first called, and the collector skips
     * null values.
     */
    private val groupState = MutableStateFlow<GroupItem?>(null)

    /**
     * Mirrors whether the card view has focus and is updated by the focus listener below.
     */
    val focusState = MutableStateFlow(false)

    init {
        // Despite its name this is the focused state attribute; the negated value in each list
        // matches the unfocused state.
        val colorPrimary = android.R.attr.state_focused
        // Used for the card background: colorSurfaceInverse when focused, transparent otherwise.
        val primaryText = ColorStateList(
            arrayOf(intArrayOf(colorPrimary), intArrayOf(-colorPrimary)),
            intArrayOf(
                context.resolveThemeAttribute(R.attr.colorSurfaceInverse),
                Color.Transparent.toArgb(),
            ),
        )
        // Used for the text: colorOnSurfaceInverse when focused, colorSurfaceInverse otherwise, so
        // unfocused text takes the colour the card shows only on focus.
        val secondaryText = ColorStateList(
            arrayOf(intArrayOf(colorPrimary), intArrayOf(-colorPrimary)),
            intArrayOf(
                context.resolveThemeAttribute(R.attr.colorOnSurfaceInverse),
                context.resolveThemeAttribute(R.attr.colorSurfaceInverse),
            ),
        )

        binding.text.setTextColor(secondaryText)
        binding.card.setCardBackgroundColor(primaryText)

        // Seeds the flow with the current focus, since the listener reports only later changes.
        focusState.value = view.hasFocus()

        view.setOnFocusChangeListener { _, b ->
            focusState.value = b
        }

        lifecycleScope.launch {
            // The block restarts each time the holder reaches RESUMED and is cancelled when it
            // drops below, which stops collection.
            this@GroupViewHolder.repeatOnLifecycle(
                Lifecycle.State.RESUMED,
                GroupSelectionCoroutine(
                    holder = this@GroupViewHolder,
                    binding = binding,
                ),
            )
        }
    }

    override fun bind(item: GroupItem?) {
        groupState.value = item
    }

    class GroupSelectionCoroutine(
        private val holder: GroupViewHolder,
        private val binding: CardTextBinding,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            scope.launch(Dispatchers.Default, block = GroupStateCollector(holder, binding = binding))
        }

        class GroupStateCollector(
            private val holder: GroupViewHolder,
            private val binding: CardTextBinding,
        ) : suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(scope: CoroutineScope) {
                // StateFlow skips a value equal to the current one, so binding an equal item again
                // does not redraw; collectLatest cancels a pending title write when a newer item
                // arrives.
                holder.groupState.filterNotNull().collectLatest(GroupItemBinder(binding))
            }

            class GroupItemBinder(
                private val binding: CardTextBinding,
            ) : suspend (GroupItem) -> Unit {
                override suspend fun invoke(group: GroupItem) {
                    runOnMain(GroupTitleBinder(binding, group = group))
                }

                class GroupTitleBinder(
                    private val binding: CardTextBinding,
                    private val group: GroupItem,
                ) : suspend () -> Unit {
                    override suspend fun invoke() {
                        // A category that is neither Category nor CategoryGroup sets the text to
                        // null.
                        binding.text.text = when (group) {
                            is GroupItem.CategoryHolder<*> -> {
                                when (val category = group.category) {
                                    is Category -> category.name
                                    is CategoryGroup -> category.name
                                    else -> null
                                }
                            }

                            is GroupItem.SystemGroup -> when (group.group) {
                                GroupItem.SystemGroup.SystemGroupKind.Home ->
                                    binding.root.context.getString(R.string.home)
                            }
                        }
                    }
                }
            }
        }

    }
}
