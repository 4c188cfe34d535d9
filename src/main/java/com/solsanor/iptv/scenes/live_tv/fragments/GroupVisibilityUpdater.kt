package com.solsanor.iptv.scenes.live_tv.fragments

import android.view.View
import app.media.model.ChannelGroup

class GroupVisibilityUpdater(
    val dialog: ChannelDetailsDialog,
    val group: ChannelGroup?,
) : suspend () -> Unit {

    // The primary action is shown without a group, the tertiary one only with a group
    override suspend fun invoke() {
        // Both views are skipped while the binding is null, for example once the view is
        // destroyed.
        val primaryAction = dialog.bindingOrNull?.primaryAction
        primaryAction?.visibility = if (group == null) View.VISIBLE else View.GONE
        val tertiaryAction = dialog.bindingOrNull?.tertiaryAction
        tertiaryAction?.visibility = if (group != null) View.VISIBLE else View.GONE
    }
}

/** The dialog's binding, null once its view is gone. */
val ChannelDetailsDialog.bindingOrNull get() = binding
