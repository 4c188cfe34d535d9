package com.solsanor.iptv.scenes.vod_player

import app.databinding.VodPlayerBinding
import androidx.constraintlayout.widget.ConstraintLayout
import com.solsanor.iptv.ui.views.VodPlayerAction
import com.solsanor.iptv.ui.views.VodPlayerSlider

/** The seek bar under the title. */
val VodPlayerBinding.slider: VodPlayerSlider get() = seekBar

/** The bar at the top (title, subtitle, information list). */
val VodPlayerBinding.topBar: ConstraintLayout get() = topLayout

/** Where the focus goes when Up is pressed on the seek bar: the play/pause action. */
val VodPlayerBinding.focusTarget: VodPlayerAction get() = playPauseAction
