package com.solsanor.iptv.scenes.live_tv.fragments

import app.databinding.TextCardBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/** The action card's caption, as the channel details dialog names it. */
val TextCardBinding.label: MaterialTextView get() = text

/** The action card's icon, as the channel details dialog names it. */
val TextCardBinding.icon: ShapeableImageView get() = image
