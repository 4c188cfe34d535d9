package com.solsanor.iptv.scenes.tabs.fragments.series

import app.media.model.Category
import app.media.model.Series
import app.ui.LoadingStateSource
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.VodWorld
import testing.appInstance
import testing.awaitValue
import testing.syncSeries

/** Browse series (job 26): after the series sync from the panel, the series section lists the categories and each one's series. */
@RunWith(RobolectricTestRunner::class)
class SeriesViewModelTest {
    private val world = VodWorld().start().syncSeries()

    @After
    fun stop() = world.stop()

    @Test
    fun listsTheSyncedSeriesOfEachCategory() = runBlocking {
        // The selected playlist: the model loads its categories when it starts.
        appInstance<LoadingStateSource>().loading.value = world.profile
        val model = SeriesViewModel()

        val categories = awaitValue { model.categoriesState.value.takeIf { it.size == 2 } }
        val shown = categories.associate { selection ->
            model.search(selection)
            val category = (selection as BrowseSelection.Item<*>).value as Category
            category.name to model.seriesFlow.filterNotNull().first().map { (it as Series).name }
        }
        assertEquals(mapOf("Crime" to listOf("Series A"), "Family" to listOf("Series B")), shown)
    }
}
