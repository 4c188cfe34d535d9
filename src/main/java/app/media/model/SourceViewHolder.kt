package app.media.model

/** The series resolver names the profile it reads for by this name. */
typealias SourceViewHolder = Profile
