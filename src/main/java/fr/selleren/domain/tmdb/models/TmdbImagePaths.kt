package fr.selleren.domain.tmdb.models

/** [String.tmdbImagePath] for callers that pass the path first. */
fun tmdbImagePath(path: String, quality: TmdbImageQuality): String? = path.tmdbImagePath(quality)
