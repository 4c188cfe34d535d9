@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings.playlist

import app.di.AppInjection
import com.solsanor.iptv.scenes.settings.kodein
import app.media.model.Profile
import org.kodein.di.provider
import fr.selleren.domain.resolvers.SeriesResolver
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.CancellationException
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Downloads and parses the series list for [profile].
 *
 * Sets [holder.saveStatus] to downloading, then updates it with the parse outcome.
 *
 * @param enabled        Guard; the step is a no-op when `false`.
 * @param delayed        When `true`, waits an additional 3 seconds before downloading.
 * @param hadMovieParse  When `true`, waits an additional 3 seconds.
 * @param holder         Receives the state of this step.
 * @param profile        The profile to refresh.
 */
suspend fun refreshSeries(
    enabled: Boolean,
    delayed: Boolean,
    hadMovieParse: Boolean,
    holder: RefreshPlaylistStateHolder,
    profile: Profile,
) {
    if (!enabled) return
    if (delayed) delay(3000)
    if (hadMovieParse) delay(3000)
    // The total wait is 3 seconds plus 3 for each true flag, so 3, 6 or 9 seconds; both flags true
    // gives 9.
    delay(3000)
    // Series progress is reported through saveStatus.
    holder.saveStatus.value = DownloadState.Downloading
    // Exceptions from injection, download or parse, a cancellation aside, become Failed below; nothing is logged in this
    // step.
    val result = runCatching {
        val resolver: SeriesResolver by AppInjection.injection.kodein()
            .provider(typeToken = GenericJVMTypeTokenDelegate(typeToken(SeriesResolverTypeToken().superType) as JVMTypeToken<SeriesResolver>, SeriesResolver::class.java), tag = null)
        val file: File = resolver.defaultResolver.download(profile, profile.account)
        val parsed = try {
            resolver.defaultResolver.parse(file = file, profile = profile)
        } finally {
            // Deletion runs whether parse returns or throws.
            file.delete()
        }
        System.gc()
        parsed
    }
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    holder.saveStatus.value = result.fold(
        onSuccess = { DownloadState.Done(it.toInt()) },
        onFailure = { DownloadState.Failed(it) },
    )
}
