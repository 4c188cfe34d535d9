package com.solsanor.iptv.scenes.settings

import app.media.model.Profile
import app.vod.resolvers.ServerRepository

/** Saves an edited playlist; with sync, the change is also queued for sync. */
suspend fun ServerRepository.updateServer(profile: Profile, sync: Boolean): Profile =
    updateProfile(profile, sync)
