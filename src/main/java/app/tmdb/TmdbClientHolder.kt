package app.tmdb

import jh.a_2

/**
 * Holds a single client passed in at construction.
 */
class TmdbClientHolder(client: a_2) {
    val client: a_2 = client
}
