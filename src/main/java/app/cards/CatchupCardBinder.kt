/*
 * Fills an icon-row card for a catch-up item: the cleaned channel name is set but hidden, the icon
 * work is posted to run later, and clicks go to a MultiClickListener.
 */
package app.cards

import android.view.View
import app.databinding.IconRowBinding
import app.items.CatchupItem
import app.profile.download.MultiClickListener
import app.tmdb.TmdbTitleCleaner
import app.ui.tasks.PostedAction

object CatchupCardBinder : Function2<IconRowBinding, CatchupItem?, Unit> {

    override fun invoke(binding: IconRowBinding, catchup: CatchupItem?) {


        val channel = catchup?.channel

        binding.backgroundName.apply {
            setVisibility(View.GONE)
            text = TmdbTitleCleaner.cleanTitle(channel?.name, true)
        }

        binding.iconImage.post(PostedAction(binding, 1, channel))

        // A null channel passes a null listener, which clears any listener left from an earlier
        // bind of this recycled row.
        binding.rootLayout.setOnClickListener(channel?.let { MultiClickListener(9, it) })
    }
}
