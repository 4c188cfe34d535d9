package com.solsanor.iptv.utils

import android.content.Context
import androidx.work.WorkManager
import app.core.AppPreferences
import app.di.WatchlistSource
import app.premium.NoPremiumSession
import app.premium.PremiumService
import app.premium.PremiumSession
import app.resolver.Refresher
import app.vod.resolvers.MovieDataLoader
import auth.AuthResolver
import com.solsanor.iptv.utils.premium.PremiumResolverAdapter
import fr.selleren.domain.resolvers.SyncResolver
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.bindings.BindingDI
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

// The creators BillingModuleHolder hands to Kodein, one per binding, each the app-module creator
// of the same object typed as the binding it serves.

val AppConfigCreator: NoArgBindingDI<Any>.() -> AppConfig = { PackageNameProvider() as AppConfig }

val AppStateCreator: NoArgBindingDI<Any>.() -> AppPreferences = { ManufacturerProvider() as AppPreferences }

val GithubAppUpdaterCreator: NoArgBindingDI<Any>.() -> PlaylistImporter = { GithubAppUpdaterProvider() as PlaylistImporter }

val SyncResolverAdapterCreator: NoArgBindingDI<Any>.() -> SyncResolver = { SyncResolverProvider() as SyncResolver }

val MovieDataHelperAdapterCreator: NoArgBindingDI<Any>.() -> MovieDataLoader = { MovieDataHelperProvider() as MovieDataLoader }

val AndroidTvUtilsCreator: NoArgBindingDI<Any>.() -> WatchlistSource = { AndroidTvUtilsProvider() as WatchlistSource }

val AppScopeCreator: NoArgBindingDI<Any>.() -> CoroutineScope = { ConstantProvider() as CoroutineScope }

val WorkManagerCreator: NoArgBindingDI<Any>.() -> WorkManager = { ContextBoundProvider() as WorkManager }

/** The billing service over RevenueCat and the stored premium session. */
val PremiumResolverAdapterCreator: NoArgBindingDI<Any>.() -> PremiumService = {
    PremiumResolverAdapter(instance<PremiumSession>())
}

/** No stored premium session: the user is never premium through it. */
val NoPremiumSessionCreator: NoArgBindingDI<Any>.() -> PremiumSession = { NoPremiumSession }

/** The premium status is the bound premium session. */
val PremiumSessionCreator: NoArgBindingDI<Any>.() -> PremiumSession = { instance<PremiumSession>() }

val FirebaseAuthResolverFactory: BindingDI<Any>.(ResultCallback) -> AuthResolver = { callback ->
    firebaseAuthResolverFactory(this, callback)
}

val FirebaseAuthResolverCreator: NoArgBindingDI<Any>.() -> AuthResolver = { FirebaseAuthResolver(instance<Context>(), null) }

val NoOpCallbackCreator: NoArgBindingDI<Any>.() -> Refresher = { GenericProvider() as Refresher }
