/*
 * A card view holder for the top action row. bind stores the item in selectedActionState, which
 * drives the collectors; combined with the external selectedAction flow, it also produces
 * actionState. Collection runs in lifecycleScope only while the lifecycle is RESUMED and restarts
 * on each resume. Clicking a bound ProfileHolder launches SelectActionContinuation against the
 * activity's LiveTvViewModel.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.LifecycleViewHolder
import app.databinding.TextCardBaseBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class TopActionViewHolder(
    selectedAction: Flow<ProfileState>,
    binding: TextCardBaseBinding,
) : LifecycleViewHolder<ProfileState>(binding) {

    /**
     * This starts as null, so actionState and cardColor can emit before the first bind once
     * selectedAction has emitted.
     */
    val selectedActionState = MutableStateFlow<ProfileState?>(null)
    val focusedState = MutableStateFlow(false)

    val actionState: Flow<Boolean> = selectedActionState.combine(selectedAction, IsSelectedMapper())

    init {
        binding.root.apply {
            setOnFocusChangeListener { _, hasFocus ->
                focusedState.value = hasFocus
            }
            setOnClickListener {
                val action = selectedActionState.value
                // Only profiles react to clicks; EmptyState, LoadingState and null do nothing.
                if (action is ProfileState.ProfileHolder) {
                    val viewModel = (context as ComponentActivity).viewModels<LiveTvViewModel>()
                    lifecycleScope.launch(block = SelectActionContinuation(action, viewModel))
                }
            }
        }

        val cardColor: Flow<Int?> = selectedActionState.combine(actionState, CardColorMapper())

        lifecycleScope.launch {
            // Cancels collection when the lifecycle drops below RESUMED and starts it again on
            // return.
            repeatOnLifecycle(
                Lifecycle.State.RESUMED,
                TopActionViewHolderCollector(this@TopActionViewHolder, cardColor)
            )
        }
    }

    override fun bind(item: ProfileState?) {
        selectedActionState.value = item
    }
}
