package app.media.model

/**
 * What the app loads and syncs: the selected playlist profile.
 */
typealias SyncSource = Profile
