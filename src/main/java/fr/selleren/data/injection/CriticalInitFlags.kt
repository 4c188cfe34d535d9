package fr.selleren.data.injection

import app.core.AppPreferences
import app.core.PreferenceKey

/** Whether Android TV's Watch Next row was seeded once from the recent playback (the home migration). */
internal var AppPreferences.watchlistInitialized: Boolean
    get() = preferences.getValueNullable(PreferenceKey.androidTvHomeMigrationDone) ?: false
    set(value) {
        preferences.setValue(PreferenceKey.androidTvHomeMigrationDone, value)
    }

/** Whether every playlist was refreshed once through the work scheduler (the sync failure migration). */
internal var AppPreferences.continueWatchingInitialized: Boolean
    get() = preferences.getValueNullable(PreferenceKey.syncFailureMigrationDone) ?: false
    set(value) {
        preferences.setValue(PreferenceKey.syncFailureMigrationDone, value)
    }

/** The started films: the ones the critical init seeds Watch Next from. */
internal suspend fun fr.selleren.domain.resolvers.MovieResolver.getAll(source: fr.selleren.domain.resolvers.FetchMode) = fetchPending(source)

/** The started series: the ones the critical init seeds Watch Next from. */
internal suspend fun fr.selleren.domain.resolvers.SeriesResolver.getAll(source: fr.selleren.domain.resolvers.FetchMode) = resolvePending(source)

/** Empties Watch Next's entries of [type] (every playlist's) before the critical init seeds it. */
internal fun app.di.WatchlistSource.initCategory(type: app.media.model.Category.CategoryType) = clearWatchNext(type, null)

internal suspend fun app.di.WatchlistSource.addMovie(movie: fr.selleren.domain.entities.Movie) = upsertWatchNext(movie)

internal suspend fun app.di.WatchlistSource.addEpisode(series: app.media.model.Series, episode: fr.selleren.domain.entities.Episode) =
    upsertWatchNext(series, episode)

/** Queues the periodic refresh of [profile] (the critical init's one-time refresh of every playlist). */
internal fun app.core.ContinueWatchingStore.refresh(profile: app.media.model.Profile, reset: Boolean) = enqueueProfileSync(profile, reset)

/** The earliest date, which an item with no playback date compares as (the library keeps its own MIN internal). */
internal val kotlinx.datetime.Instant.Companion.MIN: kotlinx.datetime.Instant get() = DISTANT_PAST
