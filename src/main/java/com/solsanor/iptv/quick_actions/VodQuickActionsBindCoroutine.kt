package com.solsanor.iptv.quick_actions

import app.media.model.SeriesItem
import app.tmdb.TmdbTitleCleaner

import kotlinx.coroutines.android.awaitFrame

import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.i2_2

internal class VodQuickActionsBindCoroutine(
    private val fragment: VodQuickActionsFragment,
    private val item: SeriesItem
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Returns without binding when the fragment has no view binding, so nothing touches a
        // released view.
        val binding = fragment.binding ?: return
        binding.durationView.text = TmdbTitleCleaner.cleanTitle(item.name, false)
        binding.titleView.text = i2_2.v(item.description.second, item.description.first)
        // Waits one frame so the text updates draw before the image load is started.
        awaitFrame()
        // Backdrop and cover are both passed, either may be null.
        Glide.with(fragment).load(i2_2.v(*arrayOf(item.visual?.backdrop, item.visual?.cover))).into(binding.imageView)
    }
}
