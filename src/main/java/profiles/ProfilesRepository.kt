package profiles

/** The playlists (profiles) store, under the name the series store looks it up by. */
typealias ProfilesRepository = app.remote.repositories.RemoteRepository
