package app.di.platform

import app.core.Logger2
import app.core.PreferencesRepository
import app.di.PageCacheProvider
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import okhttp3.OkHttpClient
import fr.selleren.domain.resolvers.DeviceInitResolver
import org.kodein.di.DI
import org.kodein.di.bindings.Factory
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton
import org.kodein.type.generic
import websocket.WebSocketInitResolver as StompFrame
import xtream.CacheConfig
import java.io.File

// Registers the platform bindings on a Kodein builder.
internal val BuildPlatformModulex: (DI.Builder) -> Unit = { builder ->
    // --- Singleton services ---
    val loggerToken = generic<Logger2>(); val loggerBinding = builder.Bind(loggerToken, null, null)
    val loggerScope = ScopeProvider()
    val loggerContext = builder.scope; val loggerType = builder.contextType
    val loggerContextKey = builder.explicitContext
    val loggerSingletonType = generic<Logger2>()
    loggerBinding.with(Singleton(loggerContext, loggerType, loggerContextKey, loggerSingletonType, null, true, loggerScope))

    // --- Cache directory ---
    val cacheDirToken = generic<File>(); val cacheDirBinding = builder.Bind(cacheDirToken, "cache_dir", null)
    val cacheDirContext = builder.contextType
    val cacheDirResultType = generic<File>()
    val cacheDirProvider = CacheDirProvider()
    cacheDirBinding.with(Provider(cacheDirContext, cacheDirResultType, cacheDirProvider))

    // --- Device init factory ---
    val deviceInitToken = generic<DeviceInitResolver>(); val deviceInitBinding = builder.Bind(deviceInitToken, null, null)
    val deviceInitContext = builder.contextType
    val stringType = generic<String>()
    val stompFrameType = generic<StompFrame>()
    val stompFrameFactory = StompFrameFactory
    deviceInitBinding.with(Factory(deviceInitContext, stringType, stompFrameType, stompFrameFactory))

    // --- Preferences repository ---
    val prefsToken = generic<PreferencesRepository>(); val prefsBinding = builder.Bind(prefsToken, null, null)
    val prefsProvider = PreferencesStore
    val prefsContext = builder.scope; val prefsType = builder.contextType
    val prefsContextKey = builder.explicitContext
    val prefsSingletonType = generic<PreferencesRepository>()
    prefsBinding.with(Singleton(prefsContext, prefsType, prefsContextKey, prefsSingletonType, null, true, prefsProvider))

    // --- OkHttp client ---
    val httpToken = generic<OkHttpClient>(); val httpBinding = builder.Bind(httpToken, null, null)
    val httpProvider = HttpCacheModule
    val httpContext = builder.scope; val httpType = builder.contextType
    val httpContextKey = builder.explicitContext
    val httpSingletonToken = generic<OkHttpClient>()
    httpBinding.with(Singleton(httpContext, httpType, httpContextKey, httpSingletonToken, null, true, httpProvider))

    // --- Xtream HTTP client ---
    val navToken = generic<HttpClient>(); val navBinding = builder.Bind(navToken, null, null)
    val navContext = builder.scope; val navType = builder.contextType
    val navContextKey = builder.explicitContext
    val navSingletonToken = generic<HttpClient>()
    val navProvider = ConfiguredHttpClientModule
    navBinding.with(Singleton(navContext, navType, navContextKey, navSingletonToken, null, true, navProvider))

    // --- HTTP client: "raw", for file downloads ---
    val realmToken = generic<HttpClient>(); val realmBinding = builder.Bind(realmToken, "raw", null)
    val realmProvider = PluginHttpClientModule
    val realmContext = builder.scope; val realmType = builder.contextType
    val realmContextKey = builder.explicitContext
    val realmSingletonToken = generic<HttpClient>()
    realmBinding.with(Singleton(realmContext, realmType, realmContextKey, realmSingletonToken, null, true, realmProvider))

    // --- Engine over the OkHttp client ---
    builder.Bind(generic<HttpClientEngine>(), null, null).with(Singleton(builder.scope, builder.contextType, builder.explicitContext, generic<HttpClientEngine>(), null, true, ClientBuilderModule))

    // --- Xtream client configuration ---
    builder.Bind(generic<CacheConfig>(), null, null).with(Singleton(builder.scope, builder.contextType, builder.explicitContext, generic<CacheConfig>(), null, true, PageCacheProvider))

    Unit
}
