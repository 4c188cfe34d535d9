/*
 * Shows one item as a focusable button in a list and marks it selected when it equals the item
 * emitted by the shared selection flow. bind stores the item in a state flow. While the holder's
 * lifecycle is resumed, two coroutines collect on a background dispatcher and apply the name,
 * shadow and selected state on the main thread. Focus and selected view states pick text and
 * background colours from two colour state lists built once in init.
 */
package app.channels

import android.content.res.ColorStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.solsanor.iptv.utils.runOnMainThread
import com.studio.jplayflix.R
import app.databinding.ButtonViewBindingBase
import app.profile.download.MultiClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.media.model.Item
import app.ui.resolveThemeAttribute
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class ChannelSetViewHolder(selectedChannelSet: Flow<Item?>, binding: ButtonViewBindingBase) :
    LifecycleViewHolder<Item>(binding) {

        val selectedChannel = MutableStateFlow<Item?>(null)
        val selectedFlag = MutableStateFlow(false)
        /**
         * True while the bound item equals the shared selection; it emits only after both flows
         * have a value, so a null selection before any bind counts as a match.
         */
        val combinedSelection = combine(selectedChannel, selectedChannelSet) { a, b -> a == b }


    override fun bind(value: Item?) {
        // Only updates the state flow; the collectors started in init redraw the text and the
        // selection.
        selectedChannel.value = value
    }

    init {
        // A click opens the bound category's or group's page (MultiClickListener kind 6).
        binding.root.setOnClickListener(MultiClickListener(6, this))

        // Sets 20 px horizontal padding while keeping the layout's vertical padding.
        binding.root.setPadding(20, binding.root.paddingTop, 20, binding.root.paddingBottom)
        // A ColorStateList uses the first row whose states match, so with this order the text
        // takes the OnSurfaceInverse colour when focused or selected, and SurfaceInverse only when
        // neither.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused, android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_focused, android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_focused, -android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_focused, -android.R.attr.state_selected),
        )

        val colors = intArrayOf(
            resolveThemeAttribute(view.context, R.attr.colorOnSurfaceInverse),
            resolveThemeAttribute(view.context, R.attr.colorOnSurfaceInverse),
            resolveThemeAttribute(view.context, R.attr.colorOnSurfaceInverse),
            resolveThemeAttribute(view.context, R.attr.colorSurfaceInverse),
        )
        val color = ColorStateList(states, colors)
        // Inverse surface colour at 45 % alpha, used while selected but not focused.
        val disabledTint = Color(resolveThemeAttribute(binding.root.context, R.attr.colorSurfaceInverse))
            .copy(alpha = 0.45f)
            .toArgb()
        val states2 = arrayOf(
            intArrayOf(android.R.attr.state_focused, android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_focused, android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_focused, -android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_focused, -android.R.attr.state_selected),
        )

        // Unfocused and unselected rows are transparent; the selected-but-unfocused row uses the
        // faded tint above.
        val colors2 = intArrayOf(
            resolveThemeAttribute(view.context, R.attr.colorSurfaceInverse),
            disabledTint,
            resolveThemeAttribute(view.context, R.attr.colorSurfaceInverse),
            Color.Transparent.toArgb(),
        )
        // Focused rows get the solid inverse surface whether or not they are selected.
        val color2 = ColorStateList(states2, colors2)
        binding.button.setTextColor(color)

        binding.root.backgroundTintList = color2

        binding.root.setOnFocusChangeListener { _, hasFocus ->
            selectedFlag.value = hasFocus
        }


        lifecycleScope.launch {

            // Collection runs only while resumed and restarts on each resume; the state flows
            // replay their latest value, so the view catches up after a pause.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch(Dispatchers.Default) {
                    selectedChannel.collectLatest { value ->
                        runOnMainThread {
                            binding.button.text = value?.name
                        }
                    }
                }

                launch(Dispatchers.Default) {
                    // distinctUntilChanged skips the repeated equal booleans that arrive when
                    // either input changes without altering the match. Unselected buttons get a 12
                    // px black text shadow, and selected ones get none.
                    combinedSelection.distinctUntilChanged().collectLatest { value ->
                        runOnMainThread {
                            binding.button.setShadowLayer(if (value) 0f else 12f, 0f, 0f, Color.Black.toArgb())
                            binding.root.isSelected = value
                        }
                    }
                }
            }
        }

    }
}
