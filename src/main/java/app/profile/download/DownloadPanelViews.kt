package app.profile.download

import app.databinding.CheckableItemBinding
import app.databinding.DownloadPanelBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.solsanor.iptv.ui.views.DownloadCard

/** The films card, under the name the toggles use. */
val DownloadPanelBinding.movieCard: DownloadCard get() = moviesCard

/** A download card's check box, under the name the toggles use. */
val CheckableItemBinding.toggle: MaterialCheckBox get() = checkBox
