package app.tmdb

import app.media.model.Category.CategoryType
import fr.selleren.domain.tmdb.api.TmdbRequest
import fr.selleren.domain.tmdb.models.GetVodDetailsResult
import fr.selleren.domain.tmdb.models.TmdbPagedResult
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.gson.gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.tmdb.TmdbServer

class TmdbClientHolderTest {
    @Test
    fun trendingGoesToTheBaseSetting() {
        val server = TmdbServer()
        val port = server.start(0)
        tmdbBaseUrl = "http://127.0.0.1:$port/3"
        try {
            val holder = TmdbClientHolder(HttpClient(OkHttp) { install(ContentNegotiation) { gson() } })
            val page = runBlocking {
                holder.get<TmdbPagedResult<GetVodDetailsResult>>(TmdbRequest.GetTrending(CategoryType.Movies))
            }
            assertTrue(page.results.isNotEmpty())
            assertTrue(server.requests.single().startsWith("/3/trending/movie/week?"))
            assertTrue(server.requests.single().contains("api_key=YOUR_TMDB_API_KEY"))
        } finally {
            server.stop()
        }
    }
}
