/*
 * Renders the bound ProfileState into the card. A ProfileHolder shows its name as text, while
 * EmptyState and LoadingState show an icon and a localized title. Null clears the text and title.
 * Each state from selectedActionState is applied through runOnMainThread.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import android.view.View
import com.solsanor.iptv.scenes.tabs.displayName
import com.solsanor.iptv.utils.runOnMainThread
import com.studio.jplayflix.R
import app.databinding.TextCardBaseBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SelectedStateCollector(
    private val viewHolder: TopActionViewHolder,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // There is no distinctUntilChanged here because a StateFlow already drops values equal to
        // the current one.
        viewHolder.selectedActionState.collectLatest {
            runOnMainThread {
                bindActionContent(it)
            }
        }
    }

    private fun bindActionContent(it: ProfileState?) {
        with(viewHolder.binding as TextCardBaseBinding) {
            // For any non-null state, exactly one of img and text is VISIBLE. Null keeps img
            // visible, but resource 0 leaves it without a drawable.
            img.visibility =
                if (it is ProfileState.ProfileHolder) View.GONE else View.VISIBLE
            img.setImageResource(
                when (it) {
                    is ProfileState.ProfileHolder -> 0
                    ProfileState.EmptyState -> R.drawable.ic_search
                    ProfileState.LoadingState -> R.drawable.ic_settings
                    null -> 0
                }
            )

            text.visibility = if (it is ProfileState.ProfileHolder) View.VISIBLE else View.GONE
            text.text = (it as? ProfileState.ProfileHolder)?.value?.name

            titleText.text = when (it) {
                is ProfileState.ProfileHolder -> it.value.name
                ProfileState.LoadingState -> root.context.getString(R.string.settings)
                ProfileState.EmptyState -> root.context.getString(R.string.search)
                null -> null
            }
        }
    }
}
