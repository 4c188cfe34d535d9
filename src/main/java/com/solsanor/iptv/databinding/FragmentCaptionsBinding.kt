package com.solsanor.iptv.databinding

import app.databinding.AudioSubtitleBinding

/**
 * The audio and subtitle picker's binding (fragment_captions): audio tracks in leftGrid, subtitle
 * tracks in rightGrid.
 */
typealias FragmentCaptionsBinding = AudioSubtitleBinding
