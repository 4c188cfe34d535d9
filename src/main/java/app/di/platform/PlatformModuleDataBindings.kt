package app.di.platform

import app.container.DiContainer
import app.core.Initializer
import app.core.Logger2
import app.core.PreferencesRepository
import app.http.HttpTransport
import app.navigation.NavPathAnnotation
import app.parsing.GsonFileParser
import app.resolver.ProfileItemSource
import fr.selleren.data.realm.repositories.RealmChannelRepository
import app.realm.queries.CategoryRepository
import app.realm.queries.RealmContentRepository
import app.realm.queries.RealmMovieRepository
import app.realm.queries.RealmProfileRepository
import app.remote.repositories.RemoteRepository
import app.resolver.CategoryResolver
import app.resolver.ContentMapper
import app.resolver.ContentParser
import app.resolver.ContentRepository
import app.resolver.Marker
import app.resolver.ShowMapper
import app.vod.resolvers.PlaybackRepository
import app.vod.resolvers.SelectedChannel
import app.vod.resolvers.StreamUrlSource
import fr.selleren.data.injection.AndroidCriticalInit
import fr.selleren.data.realm.repositories.RealmEpgRepository
import fr.selleren.data.realm.repositories.RealmMarkerRepository
import fr.selleren.data.realm.repositories.RealmPlaybackRepository
import fr.selleren.data.utils.ReplayResolverAdapter
import org.kodein.di.DI
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton
import org.kodein.type.generic
import java.io.File

// Registers the platform bindings whose implementations are in the data layer on a Kodein builder.
internal val BuildPlatformModuleData: (DI.Builder) -> Unit = { builder ->
    // --- Stream URL source ---
    val camToken = generic<StreamUrlSource>(); val camBinding = builder.Bind(camToken, null, null)
    val camContext = builder.contextType
    val replayType = generic<ReplayResolverAdapter>()
    val replayProvider = ReplayResolverProvider
    camBinding.with(Provider(camContext, replayType, replayProvider))

    // --- Critical initializer ---
    val initToken = generic<Initializer>(); val initBinding = builder.Bind(initToken, null, null)
    val initContext = builder.contextType
    val criticalInitType = generic<AndroidCriticalInit>()
    val criticalInitProvider = CriticalInitProvider
    initBinding.with(Provider(initContext, criticalInitType, criticalInitProvider))

    // --- DI container ---
    val diToken = generic<DiContainer>(); val diBinding = builder.Bind(diToken, null, null)
    val diProvider = DiProvider
    val diContext = builder.scope; val diType = builder.contextType
    val diContextKey = builder.explicitContext
    val diSingletonType = generic<DiContainer>()
    diBinding.with(Singleton(diContext, diType, diContextKey, diSingletonType, null, true, diProvider))

    // --- Profile repository ---
    val profileToken = generic<RealmChannelRepository>(); val profileBinding = builder.Bind(profileToken, null, null)
    val profileProvider = ProfileRepositoryProvider
    val profileContext = builder.scope; val profileType = builder.contextType
    val profileContextKey = builder.explicitContext
    val profileSingletonType = generic<RealmChannelRepository>()
    profileBinding.with(Singleton(profileContext, profileType, profileContextKey, profileSingletonType, null, true, profileProvider))

    // --- Content mapper ---
    val mapperToken = generic<ContentMapper>(); val mapperBinding = builder.Bind(mapperToken, null, null)
    val mapperContext = builder.contextType
    val movieRepoType = generic<RealmMovieRepository>()
    val movieRepoProvider = MovieRepositoryProvider
    mapperBinding.with(Provider(mapperContext, movieRepoType, movieRepoProvider))

    // --- Show mapper ---
    val showToken = generic<ShowMapper>(); val showBinding = builder.Bind(showToken, null, null)
    val showContext = builder.contextType
    val epgType = generic<RealmEpgRepository>()
    val epgProvider = EpgRepositoryProvider
    showBinding.with(Provider(showContext, epgType, epgProvider))

    // --- Playback repository ---
    val searchToken = generic<PlaybackRepository>(); val searchBinding = builder.Bind(searchToken, null, null)
    val searchContext = builder.contextType
    val searchRepoType = generic<RealmPlaybackRepository>()
    val searchRepoProvider = PlaybackProvider
    searchBinding.with(Provider(searchContext, searchRepoType, searchRepoProvider))

    // --- Content marker ---
    val markerToken = generic<Marker>(); val markerBinding = builder.Bind(markerToken, null, null)
    val markerProvider = MarkerProvider
    val markerContext = builder.scope; val markerType = builder.contextType
    val markerContextKey = builder.explicitContext
    val markerSingletonToken = generic<RealmMarkerRepository>()
    markerBinding.with(Singleton(markerContext, markerType, markerContextKey, markerSingletonToken, null, true, markerProvider))

    // --- Category resolver ---
    val categoryToken = generic<CategoryResolver>(); val categoryBinding = builder.Bind(categoryToken, null, null)
    val categoryContext = builder.contextType
    val categoryRepoType = generic<CategoryRepository>()
    val categoryProvider = CategoryResolverProvider
    categoryBinding.with(Provider(categoryContext, categoryRepoType, categoryProvider))

    // --- Content repository ---
    val xmltvToken = generic<ContentRepository>(); val xmltvBinding = builder.Bind(xmltvToken, null, null)
    val xmltvContext = builder.contextType
    val xmltvRepoType = generic<RealmContentRepository>()
    val xmltvProvider = ContentRepositoryProvider
    xmltvBinding.with(Provider(xmltvContext, xmltvRepoType, xmltvProvider))

    // --- Remote repository ---
    val remoteToken = generic<RemoteRepository>(); val remoteBinding = builder.Bind(remoteToken, null, null)
    val remoteContext = builder.contextType
    val searchResultsType = generic<RealmProfileRepository>()
    val remoteProvider = RemoteRepositoryProvider
    remoteBinding.with(Provider(remoteContext, searchResultsType, remoteProvider))

    // --- Profile item source ---
    val historyToken = generic<ProfileItemSource>(); val historyBinding = builder.Bind(historyToken, null, null)
    val historyProvider = ProfileItemSourceProvider
    val historyContext = builder.scope; val historyType = builder.contextType
    val historyContextKey = builder.explicitContext
    val historySingletonToken = generic<ProfileItemSource>()
    historyBinding.with(Singleton(historyContext, historyType, historyContextKey, historySingletonToken, null, true, historyProvider))

    // --- Selected channel ---
    val selectedChannelToken = generic<SelectedChannel>(); val selectedChannelBinding = builder.Bind(selectedChannelToken, null, null)
    val selectedChannelProvider = SelectedChannelProvider
    val selectedChannelContext = builder.scope; val selectedChannelType = builder.contextType
    val selectedChannelContextKey = builder.explicitContext
    val selectedChannelSingletonToken = generic<SelectedChannelHolder>()
    selectedChannelBinding.with(Singleton(selectedChannelContext, selectedChannelType, selectedChannelContextKey, selectedChannelSingletonToken, null, true, selectedChannelProvider))

    // --- Named content parser: "channel" ---
    val namedCamToken = generic<ContentParser>(); val namedCamBinding = builder.Bind(namedCamToken, "channel", null)
    val namedCamContext = builder.contextType
    val namedCamResultType = generic<GsonFileParser>()
    val namedCamProvider = ChannelApiProvider
    namedCamBinding.with(Provider(namedCamContext, namedCamResultType, namedCamProvider))

    // --- Named content parser: "series" ---
    val namedSeriesToken = generic<ContentParser>(); val namedSeriesBinding = builder.Bind(namedSeriesToken, "series", null)
    val namedSeriesContext = builder.contextType
    val namedSeriesResultType = generic<GsonFileParser>()
    val namedSeriesProvider = SeriesApiProvider
    namedSeriesBinding.with(Provider(namedSeriesContext, namedSeriesResultType, namedSeriesProvider))

    // --- Named content parser: "movie" ---
    val namedMovieToken = generic<ContentParser>(); val namedMovieBinding = builder.Bind(namedMovieToken, "movie", null)
    val namedMovieContext = builder.contextType
    val namedMovieResultType = generic<GsonFileParser>()
    val namedMovieProvider = VodApiProvider
    namedMovieBinding.with(Provider(namedMovieContext, namedMovieResultType, namedMovieProvider))


    Unit
}
