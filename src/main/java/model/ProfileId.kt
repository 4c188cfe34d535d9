package model

/** The categories resolver names the profile whose categories it reads by this name. */
typealias ProfileId = app.media.model.Profile
