package com.solsanor.iptv.scenes.settings

import app.media.model.Profile
import java.util.UUID

// Passes the current profile through each time the refresh id changes.
internal class ProfileDataSelector {
    private var result: Profile? = null
    suspend operator fun invoke(
        uuid: UUID,
        profile: Profile?,
    ): Profile? {
        // uuid is never read; the given profile, null included, is stored and returned as is.
        result = profile
        return result
    }
}
