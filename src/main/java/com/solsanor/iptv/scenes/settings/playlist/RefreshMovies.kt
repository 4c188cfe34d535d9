@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings.playlist

import app.di.AppInjection
import com.solsanor.iptv.scenes.settings.kodein
import app.media.model.Profile
import app.core.Logger2
import org.kodein.di.provider
import fr.selleren.domain.resolvers.MovieResolver
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.CancellationException
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Downloads and parses the movie list for [profile].
 *
 * Sets [holder.parseStatus] to downloading, then updates it with the parse outcome.
 * Failures are also logged.
 *
 * @param enabled    Guard; the step is a no-op when `false`.
 * @param delayed    When `true`, waits an additional 3 seconds before downloading.
 * @param holder     Receives the state of this step.
 * @param profile    The profile to refresh.
 */
suspend fun refreshMovies(
    enabled: Boolean,
    delayed: Boolean,
    holder: RefreshPlaylistStateHolder,
    profile: Profile,
) {
    if (!enabled) return
    if (delayed) delay(3000)
    // The total wait is 3 seconds, or 6 when delayed is true.
    delay(3000)
    // Movie progress is reported through parseStatus, not downloadStatus.
    holder.parseStatus.value = DownloadState.Downloading
    // Any exception from injection, download or parse is captured here; a cancellation is rethrown
    // and any other is mapped to Failed below.
    val result = runCatching {
        val resolver: MovieResolver by AppInjection.injection.kodein()
            .provider(typeToken = GenericJVMTypeTokenDelegate(typeToken(MovieResolverTypeToken().superType) as JVMTypeToken<MovieResolver>, MovieResolver::class.java), tag = null)
        val file: File = resolver.defaultResolver.download(profile, profile.account)
        val parsed = try {
            resolver.defaultResolver.parse(file = file, profile = profile)
        } finally {
            file.delete()
        }
        System.gc()
        parsed
    }.onFailure { Logger2.logw(throwable = it) }
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    holder.parseStatus.value = result.fold(
        onSuccess = { DownloadState.Done(it.toInt()) },
        onFailure = { DownloadState.Failed(it) },
    )
}
