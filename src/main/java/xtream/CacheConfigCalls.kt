package xtream

import app.media.model.Credentials
import app.media.model.Profile
import app.media.model.XtreamCodesAccount
import io.ktor.client.request.prepareGet
import java.io.File

/** The folder the panel's lists are downloaded into, under the name the VOD adapters use. */
val CacheConfig.directory: File get() = cacheDir

/** Sends [request] to [account]'s panel with its credentials and reads the JSON answer as R. */
internal suspend inline fun <reified R> CacheConfig.get(request: XtreamRequest, account: XtreamCodesAccount): R =
    request<XtreamRequest, R>(client, account.server, request, Credentials(account.user.userName, account.user.password))

/** [get] on the panel of [playlist]'s account. */
internal suspend inline fun <reified R> CacheConfig.get(playlist: Profile, request: XtreamRequest): R =
    get(request, playlist.account)

/** Downloads [request]'s answer from [account]'s panel into [file] (see [requestAsFile]) and returns it. */
suspend fun CacheConfig.download(request: XtreamRequest, account: XtreamCodesAccount, file: File): File =
    rawClient.prepareGet { url(UrlConfigurator(account.server, request, this, Credentials(account.user.userName, account.user.password))) }
        .execute { it.requestAsFile(request, file) }

/** The probe data of get_vod_info's `video` block, as the VOD models hold it. */
fun mapVideoInfo(video: Map<String, Any?>?) = video.toVideoInfo()

/**
 * Downloads [request]'s answer from [account]'s panel into the file [fileName] of the download
 * folder (a file left from an earlier download is replaced) and returns it.
 */
suspend fun CacheConfig.download(fileName: String, account: XtreamCodesAccount, request: XtreamRequest): File {
    val file = File(directory, fileName)
    if (file.exists()) file.delete()
    file.createNewFile()
    file.deleteOnExit()
    return download(request, account, file)
}
