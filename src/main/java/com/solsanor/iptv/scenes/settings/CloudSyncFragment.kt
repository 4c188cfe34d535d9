/*
 * Builds the cloud sync settings list from three sources: the current sync user, the stored server
 * profiles and whether the account subscription is active. The user and subscription lookups rerun
 * on each refreshIdFlow emission, while profile rows follow observeServers. The three latest
 * values are merged by combine into one flat row list, which is handed to the adapter on the UI
 * thread. Tapping a row starts work in lifecycleScope on the IO dispatcher or opens a confirmation
 * dialog.
 */
package com.solsanor.iptv.scenes.settings

import androidx.lifecycle.lifecycleScope
import auth.AccountStatus
import auth.AuthResolver
import auth.fetchAccountStatus
import org.kodein.di.direct
import com.solsanor.iptv.scenes.settings.SettingsItem.ActionItem
import com.solsanor.iptv.scenes.settings.SettingsItem.HeaderItem
import com.solsanor.iptv.scenes.settings.SettingsItem.ToggleItem
import com.solsanor.iptv.utils.appTimeZone
import com.solsanor.iptv.utils.runOnUi
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.studio.jplayflix.R
import di.injection
import fr.selleren.domain.resolvers.SyncResolver
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.datetime.toJavaZoneId
import app.media.model.SyncState
import org.kodein.di.instance
import app.vod.resolvers.ServerRepository
import app.settings.CloudSyncToggleListener
import multichoice.settings.ItemCallbacks.Companion.DIFF_CALLBACK as SettingsDiff
import app.settings.SimpleSettingsFragment as BaseFragment

class CloudSyncFragment : BaseFragment() {

    /**
     * Both lazies resolve their dependency on the first value read, which happens inside
     * onScopeReady or a row callback.
     */
    val authResolver: Lazy<AuthResolver> = lazy { injection.direct.instance() }
    val profileResolver: Lazy<ServerRepository> = lazy { injection.direct.instance() }
    val syncResolver: SyncResolver by injection.instance()

    override fun onScopeReady(scope: CoroutineScope) {
        super.onScopeReady(scope)

        val profilesFlow = profileResolver.value.observeServers()

        // mapLatest cancels a currentUser call still in progress when refreshIdFlow emits again,
        // so only the newest refresh reaches combine.
        val syncFlow = refreshIdFlow.mapLatest {
            syncResolver.currentUser()
        }

        // A failed status lookup counts as not subscribed
        val isSubscribedFlow = refreshIdFlow.map {
            // Unlike syncFlow, map does not cancel an earlier lookup: each refresh emission is
            // processed in turn.
            runCatching { AccountStatus.isActive(authResolver.value.fetchAccountStatus()) }.getOrDefault(false)
        }

        // Emits nothing until all three flows have emitted once. Each item list is built by
        // appending, so the order is the sync settings, then playlist rows, then the Devices
        // header if the user lookup succeeded, then device rows.
        val data = combine(
            syncFlow,
            profilesFlow,
            isSubscribedFlow,
            transform = { userResult, profiles, isSubscribed ->
                val settings = listOf(
                    HeaderItem(getString(R.string.cloud_sync)),
                    ActionItem(
                        title = getString(R.string.sync_now),
                        description = "Last download: ${syncResolver.lastSyncInstant()?.atZone(appTimeZone.toJavaZoneId())?.format(DateTimeFormatter.ISO_LOCAL_DATE)}",
                        onClick = {
                            if (!loadingFlow.value) {
                                // Checking loadingFlow keeps a second tap during a running sync
                                // from launching another one.
                                lifecycleScope.launch(Dispatchers.IO) { syncNow() }
                            }
                        },
                    ),
                    ToggleItem(
                        false,
                        title = getString(R.string.cloud_sync),
                        enabled = isSubscribed,
                        action = { syncEnabled ->
                            lifecycleScope.launch(Dispatchers.IO) { applySyncToggle(syncEnabled) }
                        },
                    ),
                    HeaderItem("Synchronized playlists"),
                )
                val profileToggleItems = settings + profiles.map {
                    // The switch shows whether the profile is linked to the account. Tapping it
                    // changes nothing directly: it only opens a dialog, and
                    // CloudSyncToggleListener acts on OK, while "no" just closes it.
                    ToggleItem(
                        false,
                        title = it.name,
                        enabled = it.syncData is SyncState.LinkedToAccount,
                        action = { checked ->
                            val stringId = if (it.syncData is SyncState.LinkedToAccount) {
                                // For example, a LinkedToAccount profile gets the disable message;
                                // any other SyncState gets the proposal to enable sync.
                                R.string.disable_could_on_profile
                            } else {
                                R.string.dialog_proposal_cloud_sync_message
                            }

                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(R.string.information)
                                .setMessage(getString(stringId))
                                .setPositiveButton(R.string.ok, CloudSyncToggleListener(this, it))
                                .setNegativeButton(R.string.no, null)
                                .create()
                                .show()
                        })
                }

                val user = userResult.getOrNull()
                val devices = profileToggleItems + listOfNotNull(
                    HeaderItem("Devices").takeIf { userResult.isSuccess }
                )

                devices + (user?.devices ?: emptyList()).map {
                    // Device rows are display only: the action is empty and the switch mirrors
                    // isAllowed. When the user lookup fails, user is null, so neither the Devices
                    // header nor any device row appears.
                    ToggleItem(
                        false,
                        title = it.name,
                        enabled = it.isAllowed,
                        action = {},
                    )
                }
            },
        )

        // Collection runs on IO, but setItems is wrapped in runOnUi so the adapter is only touched
        // on the UI thread. collectLatest drops handling of an older list once a newer one
        // arrives.
        scope.launch(Dispatchers.IO) {
            data.collectLatest { items ->
                runOnUi { adapter.setItems(items, SettingsDiff) }
            }
        }
    }
}
