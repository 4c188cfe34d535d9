package com.solsanor.iptv.databinding

import app.databinding.VerticalGridBinding2

/**
 * The live TV timeline's binding (fragment_timeline): its vertical grid, which is also the root.
 */
typealias FragmentTimelineBinding = VerticalGridBinding2
