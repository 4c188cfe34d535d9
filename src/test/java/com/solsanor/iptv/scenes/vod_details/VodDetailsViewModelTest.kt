package com.solsanor.iptv.scenes.vod_details

import fr.selleren.domain.resolvers.MovieResolver
import fr.selleren.domain.utils.idFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.VodWorld
import testing.awaitValue

/** My watchlist (job 29): the details page's toggle stores the film on the watchlist and takes it off. */
@RunWith(RobolectricTestRunner::class)
class VodDetailsViewModelTest {
    private val world = VodWorld().start()

    @After
    fun stop() = world.stop()

    @Test
    fun toggleFavoriteAddsAndRemovesTheFilm() = runBlocking {
        val resolver: MovieResolver = world.get()
        val model = VodDetailsViewModel()
        model.resultState.value = Result.success(resolver.resolve(idFor(202, world.profile), false))

        model.toggleFavorite(true)
        assertEquals(listOf("Film B"), awaitValue { runBlocking { resolver.getAll() }.takeIf { it.isNotEmpty() } }.map { it.name })

        model.toggleFavorite(false)
        assertEquals(0, awaitValue { runBlocking { resolver.getAll() }.takeIf { it.isEmpty() } }.size)
    }
}
