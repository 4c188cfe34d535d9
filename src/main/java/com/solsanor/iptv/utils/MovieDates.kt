package com.solsanor.iptv.utils

import fr.selleren.domain.entities.Movie
import kotlinx.datetime.Instant

/** The film's release date, null when the playlist gives none. */
fun dateOf(movie: Movie): Instant? = movie.releaseDate
