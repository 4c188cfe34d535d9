@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings.playlist

import app.di.AppInjection
import com.solsanor.iptv.scenes.settings.kodein
import app.media.model.Profile
import org.kodein.di.provider
import fr.selleren.domain.resolvers.ChannelResolver
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.CancellationException
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Downloads and parses the channel list for [profile].
 *
 * Sets [holder.downloadStatus] to downloading, then updates it with the parse outcome.
 *
 * @param enabled    Guard; the step is a no-op when `false`.
 * @param holder     Receives the state of this step.
 * @param profile    The profile to refresh.
 */
suspend fun refreshChannels(
    enabled: Boolean,
    holder: RefreshPlaylistStateHolder,
    profile: Profile,
) {
    if (!enabled) return
    // Channels always wait exactly 3 seconds, with no extra delay flags, before reporting
    // Downloading.
    delay(3000)
    holder.downloadStatus.value = DownloadState.Downloading
    // Injection, download and parse all run inside runCatching, so any exception becomes Failed
    // instead of propagating.
    val result = runCatching {
        val resolver: ChannelResolver by AppInjection.injection.kodein()
            .provider(typeToken = GenericJVMTypeTokenDelegate(typeToken(ChannelResolverTypeToken().superType) as JVMTypeToken<ChannelResolver>, ChannelResolver::class.java), tag = null)
        val file: File = resolver.defaultResolver.download(profile, profile.account)
        // The file is deleted once parsing ends, whether or not it succeeded; it is not needed
        // once the count is known.
        val parsed = try {
            resolver.defaultResolver.parse(file = file, profile = profile)
        } finally {
            file.delete()
        }
        System.gc()
        parsed
    }
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    holder.downloadStatus.value = result.fold(
        onSuccess = { DownloadState.Done(it.toInt()) },
        onFailure = { DownloadState.Failed(it) },
    )
}
