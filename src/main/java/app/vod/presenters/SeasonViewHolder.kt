/*
 * Shows a season card whose bound item is held in a state flow. While the lifecycle is resumed,
 * one coroutine writes the title and episode count from that item. A second coroutine compares the
 * item with the externally selected season and sets the view's selected state. The background
 * color list then picks a color from the focused and selected states.
 */
package app.vod.presenters

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.CardTextsBinding
import app.seasons.SeasonCard
import app.ui.resolveThemeAttribute as colorFromAttr
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.solsanor.iptv.utils.runOnUi
import com.studio.jplayflix.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n")
class SeasonViewHolder(
    selected: Flow<SeasonCard?>,
    binding: CardTextsBinding
): LifecycleViewHolder<SeasonCard>(binding) {
	private val selectedState: MutableStateFlow<SeasonCard?> = MutableStateFlow(null)
	private val focusState: MutableStateFlow<Boolean> = MutableStateFlow(false)
	/**
	 * True only when both seasons are non-null and equal, so an unbound holder or no outside
	 * selection always gives false.
	 */
	private val selectedFlow = combine(selectedState, selected) { a, b -> a != null && b != null && a == b }

	init {
		val view = binding.card
		// Inverse surface color at 45% alpha, used only for the selected-but-unfocused state.
		val selectedUnfocusedColor = Color(binding.root.context.colorFromAttr(R.attr.colorSurfaceInverse)).copy(alpha = 0.45f).toArgb()
		// Card background depends on the focused / selected state combination
		view.setCardBackgroundColor(
			ColorStateList(
				arrayOf(
					intArrayOf(android.R.attr.state_focused, android.R.attr.state_selected),
					intArrayOf(-android.R.attr.state_focused, android.R.attr.state_selected),
					intArrayOf(android.R.attr.state_focused, -android.R.attr.state_selected),
					intArrayOf(-android.R.attr.state_focused, -android.R.attr.state_selected)
				),
				intArrayOf(
					view.context.colorFromAttr(R.attr.colorSurfaceInverse),
					selectedUnfocusedColor,
					view.context.colorFromAttr(R.attr.colorSurfaceInverse),
					Color.Transparent.toArgb()
				)
			)
		)
		focusState.value = view.hasFocus()
		// Stores the root's focus, which is true if the root or any child holds focus.
		view.setOnFocusChangeListener { _, _ -> focusState.value = binding.root.hasFocus() }

		lifecycleScope.launch {
			// Collection stops below RESUMED and restarts on resume from the flows' latest values.
			repeatOnLifecycle(Lifecycle.State.RESUMED) {
				launch(Dispatchers.Default) {
					selectedState
						.filterNotNull()
						.collectLatest { season ->
							runOnUi {
								// A part of 0 shows the season only; season 2 part 1 uses the
								// format with both numbers.
								binding.title.text = if (season.seasonPart == 0)
									binding.root.context.getString(R.string.season_num, season.seasonNumber)
								else binding.root.context.getString(R.string.season_num_and_part, season.seasonNumber, season.seasonPart)

								binding.subtitle.text = season.episodeCount.toString() + " " + context2.getString(R.string.episodes)
							}
						}
				}
				launch(Dispatchers.Default) {
					selectedFlow.run {
						distinctUntilChanged().collectLatest {
							runOnUi {
								binding.root.isSelected = it
							}
						}
					}
				}
			}
		}
	}

	override fun bind(item: SeasonCard?) {
		// Binding null leaves the old text, because nulls are filtered out, but makes the selected
		// flow false.
		selectedState.value = item
	}
}
