package com.solsanor.iptv.scenes.vod_details

import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.MovieResolver
import fr.selleren.domain.utils.idFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.VodWorld
import testing.awaitValue
import testing.playlistWithFilms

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

    /** Film details (job 28): the same film in another playlist is counted in the details' other sources. */
    @Test
    fun theSameFilmInAnotherPlaylistIsAnOtherSource() = runBlocking {
        val other = playlistWithFilms(world.profile.account.server.port)
        val categories: CategoriesResolver = world.get()
        categories.source.store(other, categories.source.fetch(true, other.account))
        val model = VodDetailsViewModel()
        model.resultState.value = Result.success(world.get<MovieResolver>().resolve(idFor(201, world.profile), false))

        val sources = withTimeout(10_000) {
            model.itemsFlow.mapNotNull { items ->
                items.filterIsInstance<VodDetailsItem.Header>().firstOrNull()?.actions?.filterIsInstance<VodDetailsAction.OtherSources>()?.firstOrNull()
            }.first()
        }
        assertEquals(1, sources.count)
    }
}
