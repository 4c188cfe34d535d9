package com.solsanor.iptv.scenes.create_profile.fragments

import app.di.AppInjection
import com.solsanor.iptv.utils.runSuspendBlock
import fr.selleren.domain.resolvers.SyncResolver
import org.kodein.di.instance

// Offers cloud sync when the user refresh succeeds, otherwise starts the download right away.
private suspend fun DownloadFragment.syncAndShowDialog() {
    // The delegated lookup resolves lazily, so the resolver is fetched on first access in the
    // refresh check below.
    val syncResolver: SyncResolver by AppInjection.injection.di.instance()
    if (syncResolver.refreshUser().isSuccess) runSuspendBlock {
        cloudSyncDialog.value.show()
    }
    else beginDownload(false)
}
