package app.cards

import androidx.appcompat.widget.AppCompatTextView
import app.databinding.ChannelCardBinding
import app.databinding.IconRowBinding
import app.databinding.OutlinedTitleCardBaseBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

// The cards' views under the names their layouts give them (ids backgroundName, replayLogo,
// profileName), which the bases hold under other field names.

/** The channel's name on a big channel card, shown while its logo is missing. */
val IconRowBinding.backgroundName: MaterialTextView get() = labelText

/** The channel card's catch-up badge. */
val ChannelCardBinding.replayLogo: ShapeableImageView get() = thumbnail

/** The channel card's playlist name. */
val ChannelCardBinding.profileName: AppCompatTextView get() = badge

/** The cover card's title line (the card's name under its cover). */
val OutlinedTitleCardBaseBinding.subtitle: MaterialTextView get() = title
