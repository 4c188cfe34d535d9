package app.presenters2

import app.databinding.CardInfoBaseBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/** The card's second line, under the caption. */
internal val CardInfoBaseBinding.line2: MaterialTextView get() = subtitle

/** The card's image. */
internal val CardInfoBaseBinding.img: ShapeableImageView get() = image
