package com.solsanor.iptv.scenes.settings

import androidx.lifecycle.lifecycleScope
import app.media.model.Profile
import di.inject
import fr.selleren.domain.resolvers.ChannelResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Clears the live channels' watch history, as the history page's "clear history" does. */
class ClearHistoryHandler(
    private val fragment: PlaylistSettingsFragment,
    private val profile: Profile,
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            val resolver: ChannelResolver by inject()
            resolver.pendingResolver.resolve()
            fragment.resetRefreshId()
        }
    }
}

