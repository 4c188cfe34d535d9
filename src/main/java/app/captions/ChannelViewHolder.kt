/*
 * Dims and recolours a channel card during a channel drag so that only the dragged channel's card
 * stands out. The holder is its own LifecycleOwner; init combines its draggingItem with the shared
 * currentDraggingChannel and restyles the card on each change, using the setCardBackgroundColor
 * extensions for a plain or focus-following background.
 */
package app.captions

import android.content.res.ColorStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.livetv.header.ChannelItem
import app.ui.resolveThemeAttribute
import com.solsanor.iptv.ui.views.OtherSourceCard
import com.solsanor.iptv.utils.onMain
import com.studio.jplayflix.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChannelViewHolder(
    val currentDraggingChannel: StateFlow<ChannelItem?>,
    val onClick: (ChannelItem) -> Unit,
    view: OtherSourceCard
) : Presenter.ViewHolder(view), LifecycleOwner {

    /**
     * The restyling in init runs only while this registry is RESUMED, and nothing in this class
     * changes its state, so the holder's owner must advance it.
     */
    val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() {
        return lifecycleRegistry
    }

    /**
     * The channel this card shows; it is compared by id against currentDraggingChannel.
     */
    val draggingItem = MutableStateFlow<ChannelItem?>(null)
    val focusColorStateList: ColorStateList? =
        ContextCompat.getColorStateList(view.context, R.color.white_when_focused)
    val color: Int

    init {
        val context = view.context
        color = context.resolveThemeAttribute(R.attr.colorSurfaceInverse)

        // Emits when either flow changes, so setting draggingItem mid-drag restyles this card at
        // once.
        val flow = draggingItem.combine(currentDraggingChannel) { current, dragging -> current to dragging }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                withContext(Dispatchers.IO) {
                    // collectLatest abandons an unfinished restyle when a newer pair arrives, and
                    // view changes run on the main thread via onMain.
                    flow.collectLatest { (current, dragging) ->
                        onMain {
                            val card = this@ChannelViewHolder.view as OtherSourceCard

                            if (dragging == null) {
                                card.alpha = 1f
                                card.setCardBackgroundColor(focusColorStateList)
                                return@onMain
                            }

                            // While a channel is dragged, only its own card stays fully visible
                            if (dragging.id == current?.id) {
                                card.alpha = 1f

                                card.setCardBackgroundColor(color)
                            } else {
                                card.alpha = .5f

                                // Other cards get half opacity and the surface colour at 15%
                                // alpha, which is about 38 of 255 for an opaque colour.
                                card.setCardBackgroundColor(
                                    Color(color)
                                        .copy(alpha = .15f)
                                        .toArgb())
                            }
                        }
                    }
                }
            }
        }
    }
}

/** The card's background: one colour. */
internal fun OtherSourceCard.setCardBackgroundColor(color: Int) = setBackgroundColor(color)

/** The card's background: colours that follow its state (focused or not); null clears it. */
internal fun OtherSourceCard.setCardBackgroundColor(colors: ColorStateList?) {
    // A white ColorDrawable tinted by the list, so the drawn colour follows the view's state; null
    // removes the background entirely.
    background = colors?.let { android.graphics.drawable.ColorDrawable(android.graphics.Color.WHITE).apply { setTintList(it) } }
}
