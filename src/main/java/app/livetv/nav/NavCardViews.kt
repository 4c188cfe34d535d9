package app.livetv.nav

import app.databinding.TextCardBaseBinding
import com.google.android.material.textview.MaterialTextView

/** The text card's name line (its title text), shown only while the card has focus. */
internal val TextCardBaseBinding.name: MaterialTextView get() = titleText

/** The channel card's catch-up icon (the thumbnail slot of the profile_card layout, id replayLogo). */
internal val app.databinding.ChannelCardBinding.replayLogo get() = thumbnail

/** The channel card's group badge (the badge slot of the profile_card layout, id profileName). */
internal val app.databinding.ChannelCardBinding.profileName get() = badge
