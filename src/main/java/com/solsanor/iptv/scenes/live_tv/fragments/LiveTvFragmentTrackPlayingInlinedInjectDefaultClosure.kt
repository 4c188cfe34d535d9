/*
 * A Kodein TypeReference subclass that records PremiumService as a type token through its generic
 * superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv.fragments

import org.kodein.type.TypeReference
import app.premium.PremiumService

class LiveTvFragmentTrackPlayingInlinedInjectDefaultClosure : TypeReference<PremiumService>()
