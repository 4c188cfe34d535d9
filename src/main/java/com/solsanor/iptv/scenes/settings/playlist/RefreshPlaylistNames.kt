package com.solsanor.iptv.scenes.settings.playlist

import androidx.compose.runtime.MutableState
import app.media.model.Profile
import app.media.model.XtreamCodesAccount
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.resolvers.EpgResolver
import fr.selleren.domain.resolvers.MovieResolver
import fr.selleren.domain.resolvers.SeriesResolver
import fr.selleren.domain.resolvers.utils.DefaultResolver
import java.io.File
import org.kodein.di.DI
import org.kodein.di.Instance
import org.kodein.di.LazyDelegate
import org.kodein.type.TypeToken

/** The refresh dialog's state holder, under the name the download uses. */
typealias RefreshPlaylistViewModel = RefreshPlaylistStateHolder

/** Each resolver's download-and-import helper, under the name the refresh steps use. */
internal val ChannelResolver.defaultResolver: DefaultResolver<*> get() = source
internal val MovieResolver.defaultResolver: DefaultResolver<*> get() = source
internal val SeriesResolver.defaultResolver: DefaultResolver<*> get() = source
internal val CategoriesResolver.defaultResolver get() = source

/** The guide's download-and-import helper. */
internal val EpgResolver.programResolver: DefaultResolver<*> get() = defaultResolver

/** Imports a downloaded list file for [profile]; returns how many items were stored. */
internal suspend fun DefaultResolver<*>.parse(file: File, profile: Profile): Long = importFile(file, profile)

/** The panel's categories; with [force] they are fetched again from the panel of [serverType]. */
internal suspend fun <T> DefaultResolver<T>.loadCategories(force: Boolean, serverType: XtreamCodesAccount): List<T> =
    fetchCategories(force, serverType)

/** Stores the categories [data] for the playlist [server]. */
internal suspend fun <T> DefaultResolver<T>.saveCategories(server: Profile, data: List<T>) = store(server, data)

/** The refresh steps' lookup by an explicit type token: the instance bound to [typeToken]. */
internal fun <T : Any> DI.provider(typeToken: TypeToken<T>, tag: Any?): LazyDelegate<T> = Instance(typeToken, tag)

/** Step 1 (download status): the channels, unless [forceRefresh] is off. */
internal suspend fun downloadJobs1(forceRefresh: Boolean, viewModel: RefreshPlaylistViewModel, playlist: Profile) =
    refreshChannels(enabled = forceRefresh, holder = viewModel, profile = playlist)

/** Step 2 (parse status): the movies, unless [refreshCategories] is off; a step later when channels run. */
internal suspend fun downloadJobs2(
    refreshCategories: Boolean,
    forceRefresh: Boolean,
    viewModel: RefreshPlaylistViewModel,
    playlist: Profile,
) = refreshMovies(enabled = refreshCategories, delayed = forceRefresh, holder = viewModel, profile = playlist)

/** Step 3 (save status): the series, unless [refreshEpg] is off; a step later for each earlier step that runs. */
internal suspend fun downloadJobs3(
    refreshEpg: Boolean,
    forceRefresh: Boolean,
    refreshCategories: Boolean,
    viewModel: RefreshPlaylistViewModel,
    playlist: Profile,
) = refreshSeries(
    enabled = refreshEpg,
    delayed = forceRefresh,
    hadMovieParse = refreshCategories,
    holder = viewModel,
    profile = playlist,
)

/** Whether the switch state is on. */
internal fun MutableState<Boolean>.isOn(): Boolean = value
