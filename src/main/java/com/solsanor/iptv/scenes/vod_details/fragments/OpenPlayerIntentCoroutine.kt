package com.solsanor.iptv.scenes.vod_details.fragments

import android.content.Intent
import android.net.Uri
import com.solsanor.iptv.utils.showMessage
import fr.selleren.domain.entities.Episode

class OpenPlayerIntentCoroutine(
    private val fragment: EpisodeQuickActionsFragment,
    private val episode: Episode?
) : suspend () -> Unit {
    override suspend fun invoke() {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.setDataAndType(Uri.parse(episode?.getUrl()), "video/*")
        try {
            fragment.requireActivity().startActivity(intent)
        } catch (t: Throwable) {
            showMessage(fragment.requireView()) { "No app found " }
        }
    }
}
