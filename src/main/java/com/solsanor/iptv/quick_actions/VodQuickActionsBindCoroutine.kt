/*
 * Fills a quick-actions view with a series item's cleaned name, its long or short description and,
 * after one frame, a backdrop or cover image loaded through Glide.
 */
package com.solsanor.iptv.quick_actions

import app.media.model.SeriesItem
import app.tmdb.TmdbTitleCleaner

import kotlinx.coroutines.android.awaitFrame

import com.bumptech.glide.Glide
import com.solsanor.iptv.databinding.*
import com.solsanor.iptv.utils.firstNonEmpty

internal class VodQuickActionsBindCoroutine(
    private val fragment: VodQuickActionsFragment,
    private val item: SeriesItem
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Stops without binding anything when the fragment's binding is null.
        val binding = fragment.binding ?: return
        binding.durationView.text = TmdbTitleCleaner.cleanTitle(item.name, false)
        binding.titleView.text = firstNonEmpty(item.description.long, item.description.short)
        awaitFrame()
        Glide.with(fragment).load(firstNonEmpty(item.visual?.backdrop, item.visual?.cover)).into(binding.imageView)
    }
}
