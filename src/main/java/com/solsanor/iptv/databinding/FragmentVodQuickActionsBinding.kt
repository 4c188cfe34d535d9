package com.solsanor.iptv.databinding

import app.databinding.ImageGridBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.solsanor.iptv.ui.InspectableVerticalGridView

/**
 * The quick actions dialog's binding (fragment_vod_quick_actions), shared by the film/series and
 * the episode quick actions.
 */
typealias FragmentVodQuickActionsBinding = ImageGridBinding

/** The grid of actions (R.id.grid). */
val ImageGridBinding.episodesGrid: InspectableVerticalGridView get() = episodes

/** The name line (R.id.title; the base keeps it under `title`). */
val ImageGridBinding.durationView: MaterialTextView get() = title

/** The description (R.id.description; the base keeps it under `duration`). */
val ImageGridBinding.titleView: MaterialTextView get() = duration

/** The backdrop or cover (R.id.img). */
val ImageGridBinding.imageView: ShapeableImageView get() = img
