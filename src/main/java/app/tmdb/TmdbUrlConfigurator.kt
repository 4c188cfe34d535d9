package app.tmdb

import fr.selleren.domain.tmdb.api.TmdbRequest
import wh.a0_2
import wh.c0_2

// Points the request URL at the TMDB API host for the configured path
internal class TmdbUrlConfigurator(
    private val apiConfig: TmdbRequest,
) : (a0_2, a0_2) -> Unit {
    override fun invoke(
        builder: a0_2,
        current: a0_2
    ) {
        // Host and flag are set after the path and the c0_2.c value, which keeps this order of
        // builder steps.
        builder.c(apiConfig.path)
        builder.f(c0_2.c)
        builder.b = "api.themoviedb.org/3"
        builder.i = true
    }
}
