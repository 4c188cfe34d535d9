/*
 * Builds the root settings rows reactively. launchRestartableJobs combines three flows: the saved
 * playlists, the cloud account (prefixed through onStart) and refreshIdFlow. Each time one of them
 * emits, it builds a fresh list of rows, and RestartableJobsCollector collects that list on the IO
 * dispatcher. Handlers ask for a rebuild by calling updateUi or restartJobs, which reset the
 * refresh id and so make refreshIdFlow emit again. The restoring flag, restoreJob and
 * statusRefresh are kept on the fragment so that purchase-restore handlers can share them across
 * rebuilds.
 */
package com.solsanor.iptv.scenes.settings

import androidx.leanback.widget.ArrayObjectAdapter
import app.core.AppPreferences
import app.core.PreferenceKey
import app.settings.ValueWrapper
import app.settings.SimpleSettingsFragment
import app.vod.resolvers.ServerRepository
import com.solsanor.iptv.utils.runOnMain
import com.studio.jplayflix.R
import di.inject
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import multichoice.settings.ItemCallbacks

/**
 * The settings graph's start page ("/"): the signed-in account and its sign-out, one row per playlist (opening its settings) and a refresh
 * of them all, the premium offers and the restore of purchases, cloud sync, player, interface and history pages, and the
 * startup screen, display mode and exit mode choices, and the network options (DNS over HTTPS provider, IPv4
 * preference, Host header, custom user agent) that the HTTP client reads. Rows are rebuilt whenever the playlists change or a
 * handler asks for it (updateUi / restartJobs).
 */
class RootSettingsFragment : SimpleSettingsFragment() {

    /**
     * Read on every rebuild, so each emitted list shows the values stored at that moment.
     */
    val appPreferences: AppPreferences by inject()

    /** The adapter the rows are shown in. */
    val settingsAdapter: ArrayObjectAdapter get() = adapter
    /**
     * A second name for the same adapter; settingsAdapter and itemsAdapter both return adapter.
     */
    val itemsAdapter: ArrayObjectAdapter get() = adapter

    /** True while a purchase restore runs, so a second click does not start another. */
    val restoring = MutableStateFlow(false)
    /**
     * The same flow object as restoring, so code using either name reads and writes one value.
     */
    val isRestoringPurchases: MutableStateFlow<Boolean> get() = restoring
    /**
     * Starts as null; it holds a restore job once one has been assigned.
     */
    var restoreJob: Job? = null

    /** A new value asks for the user status to be read again (after a restore). */
    val statusRefresh = MutableStateFlow(UUID.randomUUID())

    /**
     * The order of this list is the order of the DNS picker's choices. Each entry is wrapped in
     * ValueWrapper, so the null entry can be a choice too.
     */
    companion object {
        /** The DNS-over-HTTPS providers the HTTP client knows; null keeps the system resolver. */
        val DNS_PROVIDERS = listOf(null, "Cloudflare", "Google", "Clean Browsing", "Quad 9", "Crypto SX", "Chantra")
    }

    /** Rebuilds the rows from the current preferences. */
    fun updateUi() = resetRefreshId()

    /** Rebuilds the rows, as updateUi does. */
    fun restartJobs() = resetRefreshId()

    /**
     * The scope given here owns the collection launched at the end, so cancelling it stops the row
     * updates.
     */
    override fun launchRestartableJobs(scope: CoroutineScope) {
        // Keeps the base page's own jobs running; refreshIdFlow, which is used below, belongs to
        // the base class.
        super.launchRestartableJobs(scope)
        val serverRepository: ServerRepository by inject()

        val cloudSession: cloud.CloudSession by inject()
        // The signed-in account (null first and when signed out), for the account rows.
        val accounts: kotlinx.coroutines.flow.Flow<Any?> = cloudSession.observeUser()

        // combine emits only after all three flows have emitted once, and then again on each later
        // emission from any of them. The refresh id's value is ignored; it only triggers a
        // rebuild. AccountCollector runs through onStart before the session's own values are
        // collected.
        val items = combine(serverRepository.observeServers(), accounts.onStart(AccountCollector()), refreshIdFlow) { profiles, account, _ ->
            buildList<SettingsItem> {
                // Only a bh.Account value adds the email header and the sign-out action. Null, or
                // any other value, adds neither.
                if (account is bh.Account) {
                    add(SettingsItem.HeaderItem(account.email))
                    add(SettingsItem.ActionItem(getString(R.string.sign_out), onClick = SignOutDialogShower(this@RootSettingsFragment)))
                }
                add(SettingsItem.HeaderItem(getString(R.string.my_playlist)))
                // One navigation row per playlist, in the repository's order. The route carries
                // the uuid: a playlist with uuid "abc" opens "/playlist?uuid=abc".
                profiles.forEach { profile ->
                    add(
                        SettingsItem.NavItem(
                            text = profile.name,
                            target = SettingsItem.NavTarget.StringTarget("/playlist?uuid=${profile.uuid}"),
                        )
                    )
                }
                // With no playlists, the header still shows but has no rows and no sync action.
                // Otherwise the refresher gets the playlist list from this emission.
                if (profiles.isNotEmpty()) {
                    add(
                        SettingsItem.ActionItem(
                            getString(R.string.sync_now),
                            onClick = InjectedManagerRefresher(profiles),
                        )
                    )
                }

                // The premium section: the offers page, the restore-purchases action and the cloud
                // sync page.
                add(SettingsItem.HeaderItem(getString(R.string.nextv_plus)))
                add(
                    SettingsItem.NavItem(
                        text = getString(R.string.nextv_plus),
                        target = SettingsItem.NavTarget.StringTarget("/offers"),
                    )
                )
                // The starter gets the fragment so it can use the restore state kept on it.
                add(SettingsItem.ActionItem(getString(R.string.restore_purchases), onClick = RestorePurchasesStarter(this@RootSettingsFragment)))
                add(
                    SettingsItem.NavItem(
                        text = getString(R.string.cloud_sync),
                        target = SettingsItem.NavTarget.StringTarget("/cloud_sync"),
                    )
                )

                // Separate settings pages for the live player and the VOD player.
                add(SettingsItem.HeaderItem(getString(R.string.player_options)))
                add(
                    SettingsItem.NavItem(
                        text = getString(R.string.live_tv),
                        target = SettingsItem.NavTarget.StringTarget("/live_player_settings"),
                    )
                )
                add(
                    SettingsItem.NavItem(
                        text = "VOD",
                        target = SettingsItem.NavTarget.StringTarget("/vod_player_settings"),
                    )
                )

                add(SettingsItem.HeaderItem(getString(R.string.display)))
                // Offers every StartupScreen entry. The stored choice is read again on each
                // rebuild.
                add(
                    SettingsItem.MultiChoiceItem(
                        title = getString(R.string.startup_screen),
                        values = AppPreferences.StartupScreen.entries,
                        value = appPreferences.startupScreen(),
                        formatter = StartupScreenLabelProvider(this@RootSettingsFragment),
                        update = StartupScreenSaver(this@RootSettingsFragment),
                    )
                )
                // Uses the first display DisplayManagerCompat reports. With no display, only the
                // null choice is offered.
                val display = androidx.core.hardware.display.DisplayManagerCompat.getInstance(requireContext()).displays.firstOrNull()
                // The choices are a null wrapper first, then one DisplayMode per supported mode.
                // For example, a display with two modes gives three choices. The current value
                // wraps the saved frame rate as a DisplayMode with the same id, size and rate, or
                // null when none is saved.
                add(
                    SettingsItem.MultiChoiceItem(
                        title = getString(R.string.display_mode),
                        values = listOf(ValueWrapper(null)) + display?.supportedModes.orEmpty().map {
                            // Copies each platform mode's id, physical width and height, and
                            // refresh rate into the app's DisplayMode.
                            ValueWrapper(app.core.DisplayMode(it.modeId, it.physicalWidth, it.physicalHeight, it.refreshRate))
                        },
                        value = ValueWrapper(appPreferences.frameRate?.let { app.core.DisplayMode(it.id, it.width, it.height, it.rate) }),
                        formatter = DisplayModeFormatter,
                        update = FrameRateSettingSaver(this@RootSettingsFragment),
                    )
                )
                // Offers every ExitMode entry, with the stored one as the current value.
                add(
                    SettingsItem.MultiChoiceItem(
                        title = getString(R.string.exit_mode),
                        values = AppPreferences.ExitMode.entries,
                        value = appPreferences.exitMode(),
                        formatter = ClickModeLabelProvider(this@RootSettingsFragment),
                        update = ExitModeSetter(this@RootSettingsFragment),
                    )
                )
                // These three interface pages use literal labels rather than string resources.
                add(
                    SettingsItem.NavItem(
                        text = "Live tv interface",
                        target = SettingsItem.NavTarget.StringTarget("/live_interface"),
                    )
                )
                add(
                    SettingsItem.NavItem(
                        text = "Vod interface",
                        target = SettingsItem.NavTarget.StringTarget("/vod_interface"),
                    )
                )
                add(
                    SettingsItem.NavItem(
                        text = "Home interface",
                        target = SettingsItem.NavTarget.StringTarget("/home_interface"),
                    )
                )

                // Network options; every write below is followed by updateUi, so the rows show the
                // new value at once.
                add(SettingsItem.HeaderItem(getString(R.string.network)))
                // After SettingsStringSaver stores the chosen provider, updateUi rebuilds the
                // rows.
                add(
                    SettingsItem.MultiChoiceItem(
                        title = getString(R.string.dns_provider),
                        values = DNS_PROVIDERS.map { ValueWrapper(it) },
                        value = ValueWrapper(appPreferences.dnsProvider),
                        formatter = DisabledLabelFormatter(this@RootSettingsFragment),
                        update = { provider: ValueWrapper -> SettingsStringSaver(this@RootSettingsFragment)(provider); updateUi() },
                    )
                )
                // The click hands over the value as currently shown, and the negation is stored
                // under ipV4Only. For example, a row showing true stores false. Then the rows are
                // rebuilt.
                add(
                    SettingsItem.ToggleItem(
                        title = getString(R.string.ipv4_only),
                        value = appPreferences.preferIpv4,
                        toggle = { enabled ->
                            appPreferences.preferences.setValue(PreferenceKey.ipV4Only, !enabled)
                            updateUi()
                        },
                    )
                )
                // When the key is unset, the row shows false, so the first click stores true.
                add(
                    SettingsItem.ToggleItem(
                        title = getString(R.string.add_host_header),
                        value = appPreferences.preferences.getValueNullable(PreferenceKey.addHostHeader) ?: false,
                        toggle = { enabled ->
                            appPreferences.preferences.setValue(PreferenceKey.addHostHeader, !enabled)
                            updateUi()
                        },
                    )
                )
                // Follows the same pattern: the negation of the shown value is stored under
                // useCustomUserAgent.
                add(
                    SettingsItem.ToggleItem(
                        title = getString(R.string.custom_user_agent),
                        value = appPreferences.userAgentEnabled,
                        toggle = { enabled ->
                            appPreferences.preferences.setValue(PreferenceKey.useCustomUserAgent, !enabled)
                            updateUi()
                        },
                    )
                )

                // The history section opens the page holding the per-type history switches.
                add(SettingsItem.HeaderItem(getString(R.string.history)))
                add(
                    SettingsItem.NavItem(
                        text = getString(R.string.history),
                        target = SettingsItem.NavTarget.StringTarget("/history"),
                    )
                )
            }
        }

        // The collection runs on the IO dispatcher inside the restartable scope. The collector
        // gets both the combined rows flow and this fragment.
        scope.launch(Dispatchers.IO, block = RestartableJobsCollector(items, this@RootSettingsFragment))
    }
}
