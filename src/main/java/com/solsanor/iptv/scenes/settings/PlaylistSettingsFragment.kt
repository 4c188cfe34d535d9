package com.solsanor.iptv.scenes.settings

import androidx.lifecycle.lifecycleScope
import app.media.model.Profile
import app.settings.SimpleSettingsFragment
import app.vod.resolvers.ServerRepository
import di.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.navigation.fragment.findNavController

/**
 * Settings of one playlist ("/playlist?uuid={uuid}"): its rows come from
 * PlaylistSettingsItemsBuilder and are rebuilt whenever the playlist is saved or refreshIdFlow
 * changes. Saving goes through the profile resolver, which also queues the playlist's sync.
 */
class PlaylistSettingsFragment : SimpleSettingsFragment() {

    private val serverRepository: ServerRepository by inject()

    override fun launchRestartableJobs(scope: CoroutineScope) {
        super.launchRestartableJobs(scope)
        val profileFlow = ProfileFlowMapper(serverRepository.observeServers(), this).filterNotNull()
        scope.launch(Dispatchers.IO) {
            combine(profileFlow, refreshIdFlow) { profile, _ -> profile }
                .collectLatest { PlaylistSettingsItemsBuilder(this@PlaylistSettingsFragment).build(it) }
        }
    }

    /** Saves the edited playlist (and queues its sync); the rows follow the saved playlist. */
    fun saveProfile(profile: Profile) {
        lifecycleScope.launch(Dispatchers.IO) {
            loadingFlow.value = true
            try {
                serverRepository.updateProfile(profile, true)
            } finally {
                loadingFlow.value = false
            }
        }
    }

    /** Same as saveProfile: used by the time offset dialog. */
    fun updateProfile(profile: Profile) = saveProfile(profile)

    /** Same as saveProfile: used by the custom EPG address input. */
    fun updatePlaylist(copy: Profile) = saveProfile(copy)

    /** Deletes the playlist this page shows and leaves the page. */
    suspend fun deleteProfile(uuid: String) {
        val profile = serverRepository.fetchServers().firstOrNull { it.uuid == uuid } ?: return
        serverRepository.deleteProfile(profile.id, true)
        withContext(Dispatchers.Main) { findNavController().popBackStack() }
    }
}
