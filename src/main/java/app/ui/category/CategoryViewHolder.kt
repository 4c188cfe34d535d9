/*
 * Shows one category's name on a text card and outlines the card when that category equals the
 * shared selection. bind stores the item in selectedChannel, and the focus listener writes
 * focusedState. Both flows are collected only while the holder's lifecycle is RESUMED, on the IO
 * dispatcher, and each UI change is posted back through runOnMain.
 */
package app.ui.category

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.solsanor.iptv.utils.runOnMain
import com.studio.jplayflix.R
import app.databinding.TextCardBindingBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.media.model.Category
import app.ui.resolveThemeAttribute

class CategoryViewHolder(
    selection: Flow<Category?>,
    binding: TextCardBindingBase
) :  LifecycleViewHolder<Category>(binding) {

    val selectedChannel = MutableStateFlow<Category?>(null)
    val focusedState = MutableStateFlow(false)

    /**
     * focusedState does not change the result, but each focus change re-runs the combine.
     * distinctUntilChanged then drops the repeat: with selection A and item A the result is true,
     * and a focus toggle emits nothing new.
     */
    val highlighted = combine(selection, selectedChannel, focusedState) { selection, item, _ ->
        selection != null && item != null && selection == item
    }.distinctUntilChanged()

    init {
        val strokeColor = binding.rootCard.context.resolveThemeAttribute(R.attr.colorSurfaceInverse)
        binding.rootCard.run {
            setStrokeColor(strokeColor)
            // Seeds the flow with the current focus, because the listener only reports later
            // changes.
            focusedState.value = hasFocus()
            onFocusChangeListener = FocusChangeListener(0, this@CategoryViewHolder)
        }

        lifecycleScope.launch {
            // Collection stops when the lifecycle drops below RESUMED and restarts when it
            // returns. Each StateFlow replays its latest value, so the card catches up.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch(Dispatchers.IO) {
                    highlighted.collect { value ->
                        runOnMain {
                            // A 4-pixel stroke marks the highlighted card, and 0 hides it.
                            binding.rootCard.strokeWidth = if (value) 4 else 0
                        }
                    }
                }
                launch(Dispatchers.IO) {
                    selectedChannel.collect { value ->
                        runOnMain {
                            binding.text.text = value?.name
                        }
                    }
                }
            }
        }
    }

    override fun bind(item: Category?) {
        // A null item clears the text and can never be highlighted.
        selectedChannel.value = item
    }

}
