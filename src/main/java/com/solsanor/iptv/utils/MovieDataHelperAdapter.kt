/*
 * Probes a movie's stream with ExoPlayer's MetadataRetriever and reduces the returned track groups
 * to a MovieData with a quality label, frame rate, audio layout, and lists of audio and subtitle
 * tracks. Before the probe, it builds an OkHttpClient from the injected base client. That client
 * applies preference-driven headers, optional DNS-based host rewriting with a Host-header retry on
 * 403, and logging, in that order. The client is wrapped in a Call.Factory.
 */
package com.solsanor.iptv.utils

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import androidx.work.await
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MetadataRetriever
import app.core.BootstrapResolver
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import app.core.AppPreferences
import app.core.Logger2.LoggerUtils.debug
import di.inject
import di.injection
import fr.selleren.data.injection.buildGoogle
import fr.selleren.domain.entities.Movie
import app.di.platform.installTls12SocketFactory
import okhttp3.Call
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import app.vod.resolvers.MovieData
import app.vod.resolvers.MovieDataLoader

class MovieDataHelperAdapter : MovieDataLoader {

    /**
     * Suspends until the metadata future completes; nothing here catches a failed probe, so its
     * error leaves this method.
     */
    override suspend fun loadMovieData(movie: Movie): MovieData {
        val preferences: AppPreferences by injection.inject()
        val prefHelper: AppPreferences by injection.inject()
        val baseClient: OkHttpClient by injection.inject()

        // Handed only to HostResolvingInterceptor, whose lookups happen only while dnsProvider is
        // non-null.
        val dns = buildGoogle(BootstrapResolver(baseClient))

        // Reads preferences on every request, so changed settings take effect without rebuilding
        // the client.
        class HeaderInterceptor : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val newRequest = request.newBuilder()

                // takeIf turns a false flag into null, ending the chain; User-Agent is also
                // skipped when userAgent is null.
                preferences.userAgentEnabled
                    .takeIf { it }
                    ?.run { preferences.userAgent }
                    ?.let { newRequest.header("User-Agent", it) }

                // The Host header copies the request's own host name, so it keeps that name after
                // the next interceptor swaps the URL host for an IP address.
                preferences.dnsProvider
                    ?.takeIf { prefHelper.addHostHeader }
                    ?.let { newRequest.header("Host", request.url.host) }

                return chain.proceed(newRequest.build())
            }
        }

        // Resolves the host through the given Dns and retries with the original Host header on 403
        class HostResolvingInterceptor(
            private val dns: Dns,
        ) : Interceptor {
            /**
             * Builds the request on the output of HeaderInterceptor, so headers set there are
             * carried into both attempts.
             */
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val originalUrl = request.url
                val localUrl = request.newBuilder()
                    .apply {
                        // Timeshift requests close the connection after the response
                        if (originalUrl.toString().contains("timeshift.php")) {
                            header("Connection", "close")
                        }
                    }
                    .let { it.build() }

                // With no DNS provider configured, only the Connection header change applies.
                if (preferences.dnsProvider == null) {
                    return chain.proceed(localUrl)
                }

                val host = originalUrl.host
                // first throws when no returned address has a non-blank hostAddress; a null
                // ipAddress falls back to the original host below.
                val ipAddress = runSafe {
                    dns.lookup(host).first { !it.hostAddress.isNullOrBlank() }.hostAddress
                }

                val updatedUrl = originalUrl
                    .newBuilder()
                    .host(ipAddress ?: host)
                    .build()

                val updatedRequest = localUrl.newBuilder()
                    .url(updatedUrl)
                    .build()

                val response = chain.proceed(updatedRequest)

                return when (response.code) {
                    403 -> {
                        // The first response is closed before proceed is called again, as OkHttp
                        // requires for a repeated call within an interceptor.
                        response.close()
                        // header replaces any Host value set earlier; the retry's response is
                        // returned whatever its code.
                        val forbiddenRequest = updatedRequest.newBuilder()
                            .header("Host", host)
                            .build()
                        chain.proceed(forbiddenRequest)
                    }
                    else -> response
                }
            }
        }

        // Clearing inherited interceptors keeps the base client's interceptors from running; the
        // logger is added last, so it sees the rewritten request.
        val httpClient = baseClient.newBuilder().apply {
            installTls12SocketFactory()
            dns(Dns.SYSTEM)
            interceptors().clear()
            interceptors().add(HeaderInterceptor())
            interceptors().add(HostResolvingInterceptor(dns))
            interceptors().add(LoggingInterceptor())
            followRedirects(true)
        }.build()
        val factory = RequestCallFactory(httpClient)

        // ExoPlayer's OkHttp extension isn't served: the probe goes through ExoPlayer's own HTTP data
        // source, which doesn't use httpClient's interceptors or DNS.
        val src = DefaultMediaSourceFactory(DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true), DefaultExtractorsFactory())
        val item = MediaItem.Builder()
            .setUri(movie.getUrl())
            .build()
        // await comes from androidx.work and suspends on the ListenableFuture until extraction
        // finishes.
        val tracks = MetadataRetriever.retrieveMetadata(src, item).await()

        // Video format with the largest pixel count
        val videoFormat = (0 until tracks.length).map { tracks[it] }
            .filter { it.type == C.TRACK_TYPE_VIDEO }
            .flatMap { g -> (0 until g.length).map { g.getFormat(it) } }
            .maxByOrNull { it.width * it.height }

        // maxByOrNull keeps the first format among equal channel counts, and formats reporting
        // NO_VALUE (-1) rank lowest.
        val bestAudio = (0 until tracks.length).map { tracks[it] }
            .filter { it.type == C.TRACK_TYPE_AUDIO }
            .flatMap { g -> (0 until g.length).map { g.getFormat(it) } }
            .maxByOrNull { it.channelCount }

        // Lists every audio format of every audio group, in group order, not only bestAudio.
        val audios = (0 until tracks.length).map { tracks[it] }
            .filter { it.type == C.TRACK_TYPE_AUDIO }
            .flatMap { g -> (0 until g.length).map { g.getFormat(it) } }
            .map { it.toTrackInfo() }

        val subtitles = (0 until tracks.length).map { tracks[it] }
            .filter { it.type == C.TRACK_TYPE_TEXT }
            .flatMap { g -> (0 until g.length).map { g.getFormat(it) } }
            .map { it.toTrackInfo() }

        // Width decides before height: 1920x800 gives "FULL HD", 640x360 gives "SD", 720x576 gives
        // "576P", and 2560x1440 gives "1440P".
        val quality = videoFormat?.let {
            when {
                it.width == 1280 -> "HD"
                it.width == 1440 || it.width == 1444 -> "QHD"
                it.width == 1920 -> "FULL HD"
                it.width == 3840 -> "4K UHD"
                it.width < 720 -> "SD"
                else -> "${it.height}P"
            }
        }

        // NO_VALUE (-1) compared as a float becomes null rather than a frame rate.
        val frameRate = videoFormat?.frameRate?.takeIf { it != Format.NO_VALUE.toFloat() }
        // Counts of 0 or less, and any count other than 1, 2, 6, 7 or 8 (for example 4), give a
        // null layout.
        val audioLayout = bestAudio?.channelCount?.takeIf { it > 0 }?.let {
            when (it) {
                1 -> "MONO"
                2 -> "STEREO"
                6 -> "5.1"
                7 -> "6.1"
                8 -> "7.1"
                else -> null
            }
        }
        // When no video track exists, quality and frameRate are both null.
        return MovieData(
            movieId = movie.id,
            quality = quality,
            frameRate = frameRate,
            audioLayout = audioLayout,
            audios = audios,
            subtitles = subtitles,
        )
    }

    /**
     * Delegates each call to the configured client, so calls made through it pass through all
     * three interceptors.
     */
    private class RequestCallFactory(private val client: OkHttpClient) : Call.Factory {
        override fun newCall(request: Request): Call = client.newCall(request)
    }

    /**
     * Logs only after proceed returns, so the logged headers and code are the final ones from the
     * rest of the chain.
     */
    private class LoggingInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val response = chain.proceed(request)
            "EXOPLAYER_HTTP".debug("REQUEST : ${request.url}")
            "EXOPLAYER_HTTP".debug("REQUEST HEADERS : ${request.headers}")
            "EXOPLAYER_HTTP".debug("RESPONSE HEADERS : ${response.headers}")
            val code = response.code
            "EXOPLAYER_HTTP".debug("RESULT : $code, URL: ${request.url}")
            // peekBody copies the body bytes, leaving the returned response's body readable by the
            // caller.
            if (code >= 400) {
                runSafe {
                    "EXOPLAYER_HTTP".debug("RESPONSE BODY : ${response.peekBody(response.body!!.contentLength()).string()}")
                }
            }
            return response
        }
    }
}
