package com.solsanor.iptv.databinding

import app.databinding.ChannelsBinding

/**
 * The vertical navigation's binding (fragment_vertical_nav): the profiles, categories and channels
 * columns and the back arrow.
 */
typealias FragmentVerticalNavBinding = ChannelsBinding
