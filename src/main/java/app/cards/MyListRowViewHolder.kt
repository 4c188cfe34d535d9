package app.cards

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.lifecycleScope
import app.databinding.SimpleRowBinding
import app.cards.RowClickListener as RowSelectionListener
import com.solsanor.iptv.utils.LifecycleViewHolder
import app.rows.ChannelItem
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Card row holder. Selectable rows also get a session id and report child selection to the parent
 * row.
 */
class MyListRowViewHolder(
    private val parentRow: BaseGridView,
    override val binding: SimpleRowBinding,
    cardsPresenter: ContentCardSelector,
    private val isRowSelectable: Boolean
) : LifecycleViewHolder<ChannelItem>(binding) {
    private val cardsAdapter = ArrayObjectAdapter(cardsPresenter)
    val focusedItem = MutableStateFlow<ChannelItem?>(null)
    val sessionId = MutableStateFlow<UUID?>(null)

    // The same state under the names the row's collectors and listeners read.
    /** The row shown by this holder. */
    val selectedChannel: MutableStateFlow<ChannelItem?> get() = focusedItem
    /** The cards of the row. */
    val adapter: ArrayObjectAdapter get() = cardsAdapter
    /** Whether the row takes part in row selection (its alpha follows the focus). */
    val focusEnabled: Boolean get() = isRowSelectable
    /** Set to a new id on each child selection, so the row's focus state is re-emitted. */
    val focusTrigger: MutableStateFlow<UUID?> get() = sessionId
    /** The grid of rows this row sits in. */
    val grid: BaseGridView get() = parentRow
    /** The row's view. */
    val itemView: android.view.View get() = view

    init {
        binding.grid.apply {
            setSaveChildrenPolicy(BaseGridView.SAVE_ON_SCREEN_CHILD)
            // Rows that are not selectable are always drawn at full opacity.
            if (!isRowSelectable) binding.root.alpha = 1.0f
            adapter = RowPresenterSelector(cardsPresenter, this@MyListRowViewHolder, cardsAdapter)
        }
        // Binding runs in the holder's lifecycle scope, so it stops when that lifecycle ends.
        lifecycleScope.launch {
            RowLifecycleCollector(binding, this@MyListRowViewHolder).start()
        }
        if (isRowSelectable) {
            // Each selectable holder gets its own random id.
            sessionId.value = UUID.randomUUID()
            parentRow.addOnChildViewHolderSelectedListener(RowSelectionListener(this@MyListRowViewHolder))
        }
    }

    override fun bind(item: ChannelItem?) {
        // Binding only updates the flow that applyItemBinding receives.
        focusedItem.value = item
    }
}
