package app.ui.tasks

import android.view.View
import app.cards.backgroundName
import app.databinding.IconRowBinding
import coil.load
import fr.selleren.domain.entities.Channel

/**
 * Work posted on a card's view, so it runs once the view is laid out. Kind 1: loads [channel]'s
 * logo into a big channel card's icon and shows the channel's name instead when there is no logo
 * or it fails to load.
 */
class PostedAction(
    private val binding: IconRowBinding,
    private val kind: Int,
    private val channel: Channel?,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val logo = channel?.logo
                if (logo.isNullOrBlank()) {
                    binding.iconImage.setImageDrawable(null)
                    binding.backgroundName.visibility = View.VISIBLE
                    return
                }
                binding.iconImage.load(logo) {
                    listener(
                        onSuccess = { _, _ -> binding.backgroundName.visibility = View.GONE },
                        onError = { _, _ -> binding.backgroundName.visibility = View.VISIBLE },
                    )
                }
            }
        }
    }
}
