package storage

/**
 * The activity's local store, the typed preference storage under the name the start-up injection
 * gives it.
 */
typealias LocalStore = app.core.PreferenceStore
