package com.studio.jplayflix.databinding

import androidx.appcompat.widget.AppCompatImageView
import app.databinding.ChannelCardBinding

/**
 * A card of the live channels grid: a channel card (programme picture, channel logo as its icon,
 * programme and channel names, progress of the programme on air).
 */
typealias ViewholderChannelGridItemBinding = ChannelCardBinding

/** The channel logo, under the name the grid reads. */
val ChannelCardBinding.icon: AppCompatImageView get() = logo
