package app.cards

import app.databinding.ProgressCardBinding
import com.google.android.material.textview.MaterialTextView

/** The card's last text line: the time left of a film, or the season and episode of a series. */
val ProgressCardBinding.progressText: MaterialTextView get() = subtitle2Text
