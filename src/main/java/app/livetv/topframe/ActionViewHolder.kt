/*
 * Renders one top-frame action button whose label and selected look follow two flows: the holder's
 * own bound Destination and a selection flow shared by the holders the adapter creates. bind only
 * writes the Destination into currentAction, and the coroutines started in init turn it into
 * button text. They also compare it with selectedAction to set the button's selected state. Both
 * collectors run only while the holder's lifecycle is RESUMED, do their work on
 * Dispatchers.Default and switch back with withMain for view writes. Focus and selection together
 * pick the text colour and background tint through state lists.
 */
package app.livetv.topframe

import android.content.res.ColorStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.ViewholderLiveTopFrameActionBinding
import app.tv.epg.FocusStateListener
import app.ui.ClickListener
import app.ui.resolveThemeAttribute
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.solsanor.iptv.utils.withMain
import com.studio.jplayflix.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class ActionViewHolder(
    private val selectedAction: Flow<LiveTvTopFrameFragment.Destination?>,
    buttonBinding: ViewholderLiveTopFrameActionBinding,
) : LifecycleViewHolder<LiveTvTopFrameFragment.Destination?>(buttonBinding) {
    override val binding: ViewholderLiveTopFrameActionBinding = buttonBinding
    /**
     * Written by bind. As a StateFlow it keeps the latest value, so a Destination bound before the
     * holder reaches RESUMED is still shown once collection starts.
     */
    val currentAction = MutableStateFlow<LiveTvTopFrameFragment.Destination?>(null)
    val isSelectedState = MutableStateFlow(false)

    // True while this holder's action is the one currently selected
    private val isSelectedFlow: Flow<Boolean> = combine(
        currentAction,
        selectedAction
    ) { current, selected ->
        current == selected
    }

    init {
        binding.button.apply {
            // A raw pixel value, since setPadding takes pixels; top and bottom padding keep their
            // inflated values.
            val horizontalPadding = 20
            setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
            // Rows are matched in order and the first match wins; a minus sign means the state
            // must be absent. Only an unfocused, unselected button gets colorSurfaceInverse text,
            // while any focused or selected button gets colorOnSurfaceInverse.
            val textColors = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused, android.R.attr.state_selected),
                    intArrayOf(-android.R.attr.state_focused, android.R.attr.state_selected),
                    intArrayOf(android.R.attr.state_focused, -android.R.attr.state_selected),
                    intArrayOf(-android.R.attr.state_focused, -android.R.attr.state_selected),
                ),
                intArrayOf(
                    context.resolveThemeAttribute(R.attr.colorOnSurfaceInverse),
                    context.resolveThemeAttribute(R.attr.colorOnSurfaceInverse),
                    context.resolveThemeAttribute(R.attr.colorOnSurfaceInverse),
                    context.resolveThemeAttribute(R.attr.colorSurfaceInverse),
                )
            )
            val translucentColorSurfaceInverse = binding.button.context
                .let { ctx ->
                    val colorInt = ctx.resolveThemeAttribute(R.attr.colorSurfaceInverse)
                    // Keeps the theme colour's RGB and sets alpha to 0.25, so a focused but
                    // unselected button shows a faint version of the tint a selected button shows
                    // at full strength.
                    Color(colorInt).copy(alpha = 0.25f).toArgb()
                }
            // Uses the same four state rows as the text colours. Selected buttons, focused or not,
            // get solid colorSurfaceInverse, a focused-only button gets the translucent tint and
            // an idle button is transparent.
            val backgroundTints =
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_focused, android.R.attr.state_selected),
                        intArrayOf(-android.R.attr.state_focused, android.R.attr.state_selected),
                        intArrayOf(android.R.attr.state_focused, -android.R.attr.state_selected),
                        intArrayOf(-android.R.attr.state_focused, -android.R.attr.state_selected),
                    ),
                    intArrayOf(
                        context.resolveThemeAttribute(R.attr.colorSurfaceInverse),
                        context.resolveThemeAttribute(R.attr.colorSurfaceInverse),
                        translucentColorSurfaceInverse,
                        Color.Transparent.toArgb(),
                    )
                )
            this.setTextColor(textColors)
            this.backgroundTintList = backgroundTints
            this.onFocusChangeListener = FocusStateListener(1, this@ActionViewHolder)
            this.setOnClickListener(ClickListener(5, this@ActionViewHolder))
        }

        lifecycleScope.launch {
            // The collectors start each time the lifecycle enters RESUMED and are cancelled when
            // it drops below that, so a paused holder does no view work.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch(Dispatchers.Default) {
                    // collectLatest cancels a pending text update if a newer Destination arrives
                    // first.
                    currentAction.collectLatest {
                        withMain {
                            binding.button.text = when (it) {
                                LiveTvTopFrameFragment.Destination.Info ->
                                    binding.button.context.getString(R.string.information)
                                LiveTvTopFrameFragment.Destination.Past ->
                                    binding.button.context.getString(R.string.replay)
                                LiveTvTopFrameFragment.Destination.Future ->
                                    binding.button.context.getString(R.string.to_come)
                                LiveTvTopFrameFragment.Destination.Captions ->
                                    binding.button.context.getString(R.string.audio_and_subtitles)
                                LiveTvTopFrameFragment.Destination.Actions ->
                                    binding.button.context.getString(R.string.other_sources)
                                LiveTvTopFrameFragment.Destination.StreamData -> "Stream info"
                                // A null Destination clears the button text.
                                null -> null
                            }
                        }
                    }
                }
                launch(Dispatchers.Default) {
                    // combine emits whenever either input changes. For example, moving the
                    // selection from Past to Future yields false twice for an Info holder, and
                    // distinctUntilChanged drops the repeat. When both the bound and the selected
                    // value are null, the comparison yields true.
                    isSelectedFlow.distinctUntilChanged().collectLatest {
                        withMain {
                            binding.button.isSelected = it
                        }
                    }
                }

            }
        }
    }

    /**
     * Only updates the flow; the text and selected state change later, through the collectors
     * above.
     */
    override fun bind(value: LiveTvTopFrameFragment.Destination?) {
        currentAction.value = value
    }
}
