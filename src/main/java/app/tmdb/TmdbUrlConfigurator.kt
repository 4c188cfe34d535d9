package app.tmdb

import fr.selleren.domain.tmdb.api.TmdbRequest
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.encodedPath

/** The TMDB API base URL; tests and the start command point it at the stub server on 127.0.0.1. */
var tmdbBaseUrl = "https://api.themoviedb.org/3"

// Points the request URL at the TMDB API base for the configured path
internal class TmdbUrlConfigurator(
    private val apiConfig: TmdbRequest,
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(
        builder: URLBuilder,
        current: URLBuilder
    ) {
        // Protocol, host, port and base path come from tmdbBaseUrl; the query built so far stays.
        val base = URLBuilder(tmdbBaseUrl)
        builder.protocol = base.protocol
        builder.host = base.host
        builder.port = base.port
        builder.encodedPath = base.encodedPath
        builder.appendPathSegments(apiConfig.path)
    }
}
