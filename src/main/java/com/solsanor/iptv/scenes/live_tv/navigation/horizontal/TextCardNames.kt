package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import androidx.appcompat.widget.AppCompatImageView
import app.databinding.TextCardBaseBinding
import com.google.android.material.textview.MaterialTextView

// The names the top action cards read on their binding: the icon and the name shown in place of it.
val TextCardBaseBinding.img: AppCompatImageView get() = imageView
val TextCardBaseBinding.text: MaterialTextView get() = textView
