/*
 * Supplies top-frame action rows: it inflates one button layout per row, points its down-focus at
 * the content area and wraps it in an ActionViewHolder that observes the shared selection flow.
 */
package app.livetv.topframe

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.ViewholderLiveTopFrameActionBinding
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.studio.jplayflix.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal class TopFrameActionAdapter(
    selectedAction: MutableStateFlow<LiveTvTopFrameFragment.Destination?>,
) : LifecyclePresenter() {
    /**
     * Exposed as a read-only Flow, so holders can observe the selection but not change it.
     */
    val selectedAction: Flow<LiveTvTopFrameFragment.Destination?> = selectedAction

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ViewBinding =
        ViewholderLiveTopFrameActionBinding.inflate(inflater, parent, false).apply {
            // D-pad down from any action button moves focus to the view with id topFrameContent.
            button.nextFocusDownId = R.id.topFrameContent
        }

    /**
     * The cast holds only for bindings made by inflateBinding above; any other ViewBinding type
     * throws ClassCastException.
     */
    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> =
        ActionViewHolder(
            selectedAction = selectedAction,
            buttonBinding = binding as ViewholderLiveTopFrameActionBinding,
        )
}
