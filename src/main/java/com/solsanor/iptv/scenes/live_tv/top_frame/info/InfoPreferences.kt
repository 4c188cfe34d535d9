package com.solsanor.iptv.scenes.live_tv.top_frame.info

import app.core.AppPreferences
import hh.LiveTvPreferences

/** The live TV settings the information panel reads. */
internal val AppPreferences.settings: LiveTvPreferences get() = liveTvPreferences

/** Whether channel names are shown cleaned: the "hide channel prefixes" setting. */
internal val LiveTvPreferences.cleanTitles: Boolean get() = hideChannelPrefixes
