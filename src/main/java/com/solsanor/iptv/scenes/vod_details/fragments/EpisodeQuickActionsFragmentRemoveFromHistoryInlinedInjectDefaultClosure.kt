/*
 * Subclassing Kodein's TypeReference records PlaybackRemoteSource as a type token, with visibility
 * checks suppressed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.vod_details.fragments

import org.kodein.type.TypeReference
import app.vod.resolvers.PlaybackRemoteSource

class EpisodeQuickActionsFragmentRemoveFromHistoryInlinedInjectDefaultClosure : TypeReference<PlaybackRemoteSource>()
