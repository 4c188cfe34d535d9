package com.solsanor.iptv.utils

import auth.AuthResolver
import app.premium.PremiumService
import app.premium.PremiumSession
import domain.AppSettings
import domain.AppState
import app.core.ContinueWatchingStore
import domain.PremiumStatus
import fr.selleren.domain.resolvers.SyncResolver
import app.vod.resolvers.MovieDataLoader
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.provider
import org.kodein.di.singleton
import app.di.WatchlistSource
import app.resolver.Refresher

/**
 * One shared Kodein module; any binding declared here can be pulled by any container that imports
 * it.
 */
object BillingModuleHolder {
    // Creators are stateless function objects; each binding hands its creator straight to Kodein.
    @JvmStatic
    val billingModule = DI.Module("BillingModule") {

        bind<AppSettings>(tag = null) with provider(AppConfigCreator)
        // Singleton: every consumer sees the same AppState instance for the life of the container.
        bind<AppState>(tag = null) with singleton(creator = AppStateCreator)
        bind<PlaylistImporter>(tag = null) with provider(GithubAppUpdaterCreator)
        bind<SyncResolver>(tag = null) with singleton(creator = SyncResolverAdapterCreator)
        bind<MovieDataLoader>(tag = null) with provider(MovieDataHelperAdapterCreator)
        bind<WatchlistSource>(tag = null) with provider(AndroidTvUtilsCreator)
        // Retrieved only with the "APP_SCOPE" tag; an untagged lookup of this type will not find
        // it.
        bind<CoroutineScope>(tag = "APP_SCOPE") with singleton(creator = AppScopeCreator)
        bind<WorkManager>(tag = null) with provider(WorkManagerCreator)
        bind<PremiumService>(tag = null) with singleton(creator = PremiumResolverAdapterCreator)
        // PremiumSession and PremiumStatus are separate singletons, each built once by its own
        // creator.
        bind<PremiumSession>(tag = null) with singleton(creator = NoPremiumSessionCreator)
        bind<PremiumStatus>(tag = null) with singleton(creator = PremiumSessionCreator)
        // Keyed by argument type, so it does not clash with the provider below.
        bind<AuthResolver>(tag = null) with factory(FirebaseAuthResolverFactory)
        // Provider builds a fresh resolver on every untagged, argument-free retrieval.
        bind<AuthResolver>(tag = null) with provider(FirebaseAuthResolverCreator)
        bind<Refresher>(tag = null) with provider(NoOpCallbackCreator)
    }

}
