package com.solsanor.iptv.scenes.tabs.fragments.movies

import app.media.model.Category
import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem
import fr.selleren.domain.entities.Movie
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.VodWorld
import testing.awaitValue

/** Browse films (job 25): after the film sync from the panel, the films section lists each category's films. */
@RunWith(RobolectricTestRunner::class)
class MoviesViewModelTest {
    private val world = VodWorld().start()

    @After
    fun stop() = world.stop()

    @Test
    fun listsTheSyncedFilmsOfEachCategory() = runBlocking {
        val model = MoviesViewModel()
        model.loadGroups(world.profile)
        model.loadContent(world.profile)

        val rows = awaitValue { model.rows.value.takeIf { it.size == 2 } }
        val films = rows.associate { row -> row.name to row.flow.first().orEmpty().map { (it as Movie).name }.sorted() }
        assertEquals(mapOf("Drama" to listOf("Film A", "Film B"), "Comedy" to listOf("Film C")), films)
        val groups = awaitValue { model.groups.value.drop(1).takeIf { it.size == 2 } }
        assertEquals(listOf("Drama", "Comedy"), groups.map { ((it as GroupItem.CategoryHolder<*>).category as Category).name })
    }
}
