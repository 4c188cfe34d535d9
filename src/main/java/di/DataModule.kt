package di

import com.solsanor.iptv.StateUtils
import android.content.Context
import app.core.ContinueWatchingStore
import app.di.platform.ProfileRefreshListener
import app.realm.RealmDatabase
import app.realm.queries.CategoryRepository
import app.realm.queries.RealmMovieRepository
import app.resolver.ContentMapper
import app.resolver.ContentRepository
import app.resolver.ProfileItemSource
import fr.selleren.data.realm.repositories.RealmChannelRepository
import fr.selleren.data.realm.repositories.RealmEpgRepository
import app.realm.queries.RealmProfileRepository
import app.remote.repositories.AccountDetailsRemoteRepository
import app.remote.repositories.AccountDetailsRepository
import app.remote.repositories.CategoryRemoteRepositoryAdapter
import app.remote.repositories.ChannelRemoteRepositoryAdapter
import app.remote.repositories.EpgRemoteRepositoryAdapter
import app.remote.repositories.RemoteRepository
import app.resolver.CategoryRemoteSource
import app.resolver.CategoryResolver
import app.resolver.ContentSource
import app.resolver.ProfileSource
import app.ui.InitialDataStateHolder
import app.ui.LoadingStateSource
import app.vod.resolvers.PlaybackRemoteSource
import app.vod.resolvers.PlaybackRepository
import fr.selleren.data.realm.repositories.RealmPlaybackRepository
import app.vod.resolvers.ServerRepository
import app.vod.resolvers.SyncListener
import com.solsanor.iptv.utils.work.AndroidWorkManager
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.resolvers.EpgResolver
import fr.selleren.domain.resolvers.MovieResolver
import fr.selleren.domain.resolvers.PlaybackResolverAdapter
import fr.selleren.domain.resolvers.ProfileResolverAdapter
import fr.selleren.domain.resolvers.SeriesResolver
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * The data layer's bindings: the loading state, the work scheduler, the Realm database and its
 * repositories, the Xtream panel sources and the resolvers that pair them.
 */
val dataModule = DI.Module("DataModule") {
    // One loading state, under each of the types the screens look it up by.
    bind<LoadingStateSource>() with singleton { LoadingStateSource() }
    bind<InitialDataStateHolder>() with singleton { instance<LoadingStateSource>() }
    bind<StateUtils>() with singleton { instance<LoadingStateSource>() }
    bind<ContinueWatchingStore>() with singleton { AndroidWorkManager() }

    bind<RealmDatabase>() with singleton { RealmDatabase(instance<Context>()) }
    bind<RemoteRepository>() with singleton { RealmProfileRepository(instance()) }
    bind<CategoryResolver>() with singleton { CategoryRepository(instance()) }
    bind<ContentMapper>() with singleton(creator = app.di.platform.SyncProviderModule)
    // The guide store, and the channel store that reads each channel's current programme from it.
    bind<ProfileItemSource>() with singleton(creator = app.di.platform.EpgRepositoryProvider)
    bind<ContentRepository>() with singleton(creator = app.di.platform.CombinedRepositoryProvider)

    bind<AccountDetailsRepository>() with singleton { AccountDetailsRemoteRepository(instance()) }
    bind<ContentSource>() with singleton { ChannelRemoteRepositoryAdapter(instance()) }
    bind<CategoryRemoteSource>() with singleton { CategoryRemoteRepositoryAdapter(instance()) }
    bind<ProfileSource>() with singleton { EpgRemoteRepositoryAdapter(instance()) }

    bind<ServerRepository>() with singleton { ProfileResolverAdapter(instance(), instance()) }
    bind<SyncListener>() with singleton {
        ProfileRefreshListener(instance(), instance(), instance(), instance<CoroutineScope>(tag = "APP_SCOPE"))
    }
    bind<CategoriesResolver>() with singleton { CategoriesResolver(instance(), instance(), instance()) }
    bind<ChannelResolver>() with singleton(creator = app.di.ChannelResolverProvider)
    bind<MovieResolver>() with singleton { MovieResolver(instance(), instance(), instance()) }
    bind<SeriesResolver>() with singleton { SeriesResolver(instance(), instance(), instance()) }
    bind<EpgResolver>() with singleton(creator = app.di.EpgResolverProvider)
    bind<PlaybackRepository>() with singleton(creator = app.di.platform.PlaybackRepositoryProvider)
    bind<PlaybackRemoteSource>() with singleton(creator = app.di.PlaybackResolverProvider)
    // home: global search over the local stores (channels, films, series).
    bind<app.vod.resolvers.SearchResolver>() with singleton { app.vod.resolvers.SearchResolver(instance(), instance(), instance()) }
    // The new playlist's downloads (setup's download step), queued through the work scheduler.
    bind<services.MyWorkManager>() with singleton { services.MyWorkManager(instance()) }
    // Films and series (vod): the TMDB client and the films' remote side (the panel's lists and info, TMDB).
    bind<app.tmdb.TmdbClientHolder>() with singleton(creator = app.di.CacheStoreProvider)
    bind<app.resolver.ActorSource>() with singleton(creator = app.di.MovieRemoteRepositoryProvider)
    // epg: the catch-up URL is built by the timeshift URL source of the data layer.
    bind<app.vod.resolvers.StreamUrlSource>() with singleton { fr.selleren.data.utils.ReplayResolverAdapter() }
    // series: the series store (Realm) and the series' remote side (the panel's lists and info, TMDB).
    bind<app.resolver.ShowMapper>() with singleton { app.realm.queries.RealmSeriesRepository(instance()) }
    bind<app.resolver.ShowSource>() with singleton(creator = app.di.SeriesRemoteRepositoryProvider)
    // The plain Gson that get_series_info's deserializer reads the episodes with.
    bind<com.google.gson.Gson>() with singleton { com.google.gson.Gson() }
    // onboard: the critical init the splash runs, over the local store it opens first.
    bind<app.core.Initializer>() with provider { fr.selleren.data.injection.AndroidCriticalInit(utils.StoreInitializer(lazy { instance<RealmDatabase>() })) }
}
