package com.solsanor.iptv.scenes.create_profile.fragments

import app.di.AppInjection
import app.profile.download.DownloadFragment
import com.solsanor.iptv.utils.runSuspendBlock
import fr.selleren.domain.resolvers.SyncResolver
import org.kodein.di.instance

// Offers cloud sync when the user refresh succeeds, otherwise starts the download right away.
private suspend fun DownloadFragment.syncAndShowDialog() {
    // The delegated lookup resolves lazily, so the resolver is fetched on first access in the
    // refresh check below.
    val syncResolver: SyncResolver by AppInjection.injection.di.instance()
    if (syncResolver.refreshUser().isSuccess) runSuspendBlock {
        cloudSyncDialog.show()
    }
    else beginDownload(false)
}

/** The submit button's action: proposes cloud sync first when an account is signed in. */
internal suspend fun DownloadFragment.startDownload() = syncAndShowDialog()
