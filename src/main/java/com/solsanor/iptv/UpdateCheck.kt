package com.solsanor.iptv

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.core.DnsConfig
import app.ui.DismissListener
import app.ui.UpdateClickListener
import com.solsanor.iptv.utils.PlaylistImporter
import com.solsanor.iptv.utils.Updater
import com.studio.jplayflix.R
import di.inject
import kotlinx.coroutines.coroutineScope

/**
 * The start-up update check: when the release host offers a version code above this build's, a
 * dialog shows its changelog; its button downloads and installs the package (UpdateClickListener),
 * dismissing it cancels the download (DismissListener kind 0). Returns the dialog, if one shows.
 */
suspend fun LegacyActivity.checkForUpdate(importer: Lazy<PlaylistImporter>): AlertDialog? {
    val update = coroutineScope { VersionCheck(importer)(this) } as? Updater ?: return null
    val configuration: DnsConfig by inject()
    if (update.versionCode <= configuration.port) return null
    val dialog = AlertDialog.Builder(this)
        .setTitle(R.string.update_available)
        .setMessage(update.changelog)
        .setPositiveButton(R.string.update, null)
        .setNegativeButton(R.string.cancel, null)
        .setOnDismissListener(DismissListener(0, this))
        .show()
    dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        .setOnClickListener(UpdateClickListener(dialog, dialog, this, update, importer))
    return dialog
}
