package com.solsanor.iptv.quick_actions

import android.content.res.Resources
import app.media.model.SeriesItem
import app.nav.NavPath.VodPreviewPath
import app.resolver.Item
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

/** Builds the grid's rows (headers and sources) from the other sources and the selection. */
internal class VodQuickActionsFragmentLaunchRestartableJobsClosure1x1(
    private val fragment: VodQuickActionsFragment
) : suspend (List<Item<out SeriesItem>?>, SeriesItem?) -> List<Any> {
    override suspend fun invoke(items: List<Item<out SeriesItem>?>, selected: SeriesItem?): List<Any> =
        fragment.buildSourceGroups(items, selected)
}

/** Shows each new list of rows in the grid. */
internal class SelectionAction(private val fragment: VodQuickActionsFragment) : suspend (List<Any>) -> Unit {
    override suspend fun invoke(merged: List<Any>) = fragment.showSourceGroups(merged)
}

/** Shows or hides the loader as the loading state changes. */
internal class LoadingStateAction(private val fragment: VodQuickActionsFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(loading: Boolean) = fragment.collectLoadingState(loading)
}

/** Loads the film or series the route names into the selection. */
internal class PreviewLoader(
    private val path: VodPreviewPath,
    private val fragment: VodQuickActionsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadSelectedContent(path)
}

/** Density-independent pixels to pixels, with the density the dialog itself works with. */
internal fun Int.dpToPixels(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()
