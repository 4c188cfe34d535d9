package app.profile.download

import app.databinding.CheckableItemBinding
import app.databinding.DownloadPanelBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.solsanor.iptv.ui.views.DownloadCard

/** The films card, under the name the toggles use. */
val DownloadPanelBinding.movieCard: DownloadCard get() = moviesCard

/** A download card's check box, under the name the toggles use. */
val CheckableItemBinding.toggle: MaterialCheckBox get() = checkBox

/** The filters screen's category grid, under the name the screen uses. */
val app.databinding.ControlsBindingBase.gridView: com.solsanor.iptv.ui.InspectableVerticalGridView get() = controlsGrid

/** The filters screen's loader. */
val app.databinding.ControlsBindingBase.loader: com.google.android.material.progressindicator.CircularProgressIndicator get() = progress

/** A download card's parts, under the names the filters' card presenter uses. */
val CheckableItemBinding.image: androidx.appcompat.widget.AppCompatImageView get() = icon
val CheckableItemBinding.title: com.google.android.material.textview.MaterialTextView get() = label
val CheckableItemBinding.checkbox: MaterialCheckBox get() = checkBox

/** A category's name, as the filters' card shows it. */
val app.media.model.Category.categoryName: String get() = name
