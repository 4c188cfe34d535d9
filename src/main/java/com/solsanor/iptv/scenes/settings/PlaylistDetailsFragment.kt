/*
 * Shows one saved playlist profile as a settings list and lets the user edit its fields through
 * input dialogs. A collector watches the server repository and keeps only the profile whose uuid
 * came in the fragment arguments. Each time that profile changes, the collector rebuilds pairs of
 * header and value rows. Each editable row opens a NavLessInputDialog with a saver that holds this
 * fragment and that profile, and the savers report back through updateAndRefresh.
 */
package com.solsanor.iptv.scenes.settings

import androidx.lifecycle.lifecycleScope
import com.solsanor.iptv.scenes.live_tv.fragments.NavLessInputDialog
import com.solsanor.iptv.scenes.settings.SettingsItem.ActionItem
import com.solsanor.iptv.scenes.settings.SettingsItem.HeaderItem
import com.solsanor.iptv.utils.withMain
import com.studio.jplayflix.R
import di.inject
import multichoice.settings.ItemCallbacks.Companion.DIFF_CALLBACK as SettingsItemDiffCallback
import app.media.model.Profile
import app.media.model.XtreamCodesAccount
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.vod.resolvers.ServerRepository
import app.settings.SimpleSettingsFragment

class PlaylistDetailsFragment : SimpleSettingsFragment() {

    /**
     * Called with a scope from the base class; super runs first, then this fragment's collector is
     * added to the same scope.
     */
    override fun launchRestartableJobs(scope: CoroutineScope) {
        super.launchRestartableJobs(scope)
        val resolver by inject<ServerRepository>()

        // Keeps only the profile whose uuid was passed in the fragment arguments
        val filteredFlow = resolver.observeServers()
            .map { profiles -> profiles.firstOrNull { it.uuid == requireArguments().getString("uuid")!! } }
            .filterNotNull()
            .conflate()

        // Rows are built on the IO dispatcher. If the arguments lack "uuid", the !! in the map
        // above throws here and ends this coroutine.
        scope.launch(Dispatchers.IO) {
            // collectLatest cancels an unfinished rebuild when a newer profile arrives, so with
            // conflate upstream only the latest profile state reaches the adapter.
            filteredFlow.collectLatest { v ->
                val account = v.account as XtreamCodesAccount
                // The cast to XtreamCodesAccount throws for any other account type. The
                // connections and expiration rows have no onClick, so they are read-only. The
                // expiration date is divided by 1000 to turn milliseconds into seconds, so
                // 86_400_500 becomes 86_400, one day after the epoch in UTC.
                val items = listOf<SettingsItem>(
                    HeaderItem(getString(R.string.profile_name)),
                    ActionItem(v.name, onClick = {
                        NavLessInputDialog.Launcher.show(getString(R.string.profile_name), v.name, PlaylistNameSaver(this@PlaylistDetailsFragment, v), childFragmentManager)
                    }),
                    HeaderItem("Host"),
                    ActionItem("**********", onClick = {
                        val account = v.account as XtreamCodesAccount
                        NavLessInputDialog.Launcher.show("Host", account.server.host, ServerHostSaver(this@PlaylistDetailsFragment, v, account), childFragmentManager)
                    }),
                    HeaderItem("Protocol"),
                    ActionItem("*****", onClick = {
                        val account = v.account as XtreamCodesAccount
                        NavLessInputDialog.Launcher.show("Protocol", account.server.protocol.value, ServerSaver(this@PlaylistDetailsFragment, v, account), childFragmentManager)
                    }),
                    HeaderItem("port"),
                    ActionItem("*****", onClick = {
                        val account = v.account as XtreamCodesAccount
                        NavLessInputDialog.Launcher.show("port", account.server.port.toString(), ServerPortSaver(this@PlaylistDetailsFragment, v, account), childFragmentManager)
                    }),
                    HeaderItem("username"),
                    ActionItem(account.user.userName, onClick = {
                        val account = v.account as XtreamCodesAccount
                        NavLessInputDialog.Launcher.show("Username", account.user.userName, UserNameSaver(this@PlaylistDetailsFragment, v, account), childFragmentManager)
                    }),
                    HeaderItem("password"),
                    ActionItem(account.user.password, onClick = {
                        val account = v.account as XtreamCodesAccount
                        NavLessInputDialog.Launcher.show("Password", account.user.password, UserPasswordSaver(this@PlaylistDetailsFragment, v, account), childFragmentManager)
                    }),
                    HeaderItem(getString(R.string.max_parallel_connections)),
                    ActionItem(account.user.maxConnections.toString()),
                    HeaderItem(getString(R.string.expiration_date)),
                    ActionItem(LocalDateTime.ofEpochSecond(account.user.expirationDate / 1000, 0, ZoneOffset.UTC).format(DateTimeFormatter.ISO_LOCAL_DATE)),
                )

                // The adapter is changed only inside withMain, not directly from the IO coroutine.
                withMain {
                    adapter.setItems(items, SettingsItemDiffCallback)
                }
            }
        }

    }

    internal fun updateAndRefresh(profile: Profile) {
        // Uses the fragment's lifecycleScope rather than the scope given to launchRestartableJobs,
        // so the job is cancelled when the fragment's lifecycle ends.
        lifecycleScope.launch(Dispatchers.IO, block = PlaylistDetailsFragmentUpdateAndRefreshClosure(profile, this))
    }

    /**
     * Forwards to the internal instance method, so savers only need the fragment and the edited
     * profile.
     */
    companion object {
        /** The savers' entry point: saves [mediaList] as the playlist and reloads [fragment]'s rows. */
        fun updateAndRefresh(fragment: PlaylistDetailsFragment, mediaList: Profile) = fragment.updateAndRefresh(mediaList)
    }
}
