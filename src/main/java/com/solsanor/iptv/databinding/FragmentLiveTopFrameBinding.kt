package com.solsanor.iptv.databinding

import app.databinding.TopFrameBinding

/** The live TV top frame's binding (fragment_live_top_frame): the actions grid above the content frame. */
typealias FragmentLiveTopFrameBinding = TopFrameBinding
