package com.solsanor.iptv.utils

import auth.AuthResolver
import app.premium.PremiumService
import app.premium.PremiumSession
import domain.AppSettings
import app.core.ContinueWatchingStore
import fr.selleren.domain.resolvers.SyncResolver
import app.vod.resolvers.MovieDataLoader
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.provider
import org.kodein.di.singleton
import app.di.WatchlistSource

/**
 * One shared Kodein module; any binding declared here can be pulled by any container that imports
 * it.
 */
object BillingModuleHolder {
    // Creators are stateless function objects; each binding hands its creator straight to Kodein.
    @JvmStatic
    val billingModule = DI.Module("BillingModule") {

        // AppState (AppPreferences), the "APP_SCOPE" scope, WorkManager and Refresher are bound once,
        // in di.appModule, which the application imports beside this module.
        bind<AppSettings>(tag = null) with provider(AppConfigCreator)
        bind<PlaylistImporter>(tag = null) with provider(GithubAppUpdaterCreator)
        bind<SyncResolver>(tag = null) with singleton(creator = SyncResolverAdapterCreator)
        bind<MovieDataLoader>(tag = null) with provider(MovieDataHelperAdapterCreator)
        bind<WatchlistSource>(tag = null) with provider(AndroidTvUtilsCreator)
        bind<PremiumService>(tag = null) with singleton(creator = PremiumResolverAdapterCreator)
        // PremiumStatus is another name of PremiumSession, so this one binding serves both.
        bind<PremiumSession>(tag = null) with singleton(creator = NoPremiumSessionCreator)
        // Keyed by argument type, so it does not clash with the provider below.
        bind<AuthResolver>(tag = null) with factory(FirebaseAuthResolverFactory)
        // Provider builds a fresh resolver on every untagged, argument-free retrieval.
        bind<AuthResolver>(tag = null) with provider(FirebaseAuthResolverCreator)
    }

}
