/*
 * Stores the given details in the view model's titleDetails, even when they are null.
 */
package com.solsanor.iptv.scenes.vod_details

import app.vod.resolvers.TitleDetails

class RefreshStateUpdater(private val model: VodDetailsViewModel) {
    suspend operator fun invoke(value: TitleDetails?) {
        model.titleDetails.value = value
    }
}
