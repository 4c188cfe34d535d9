/*
 * Downloads the channel list for an Xtream account into a per-profile JSON cache file.
 * findAllOptimized builds a request URL from the account's server and credentials, resets the
 * cache file, then streams the HTTP body into it and returns the file; findById and sync only
 * throw.
 */
package app.remote.repositories

import app.resolver.ContentSource
import app.media.model.Profile
import app.media.model.XtreamCodesAccount
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.HttpStatement
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.encodedPath
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.File
import xtream.CacheConfig
import xtream.ChannelsRequest
import xtream.EpgRequest
import xtream.XtreamRequest

/**
 * Adapt the generic repository interface to the specific needs of fetching channels
 */
internal class ChannelRemoteRepositoryAdapter(
    private val router: CacheConfig
) : ContentSource {
    /**
     * Throws IllegalStateException through error; only findAllOptimized does work in this adapter.
     */
    override suspend fun findById(id: Long): Any = error("")
    override suspend fun sync(account: XtreamCodesAccount): Any = error("")

    override suspend fun findAllOptimized(
        profile: Profile?,
        account: XtreamCodesAccount?
    ): File {
        val fileSuffix = "channels"
        // The uuid is interpolated as is, so a profile with uuid abc gives abc#channels.json and a
        // null profile gives null#channels.json.
        val fileName = "${profile?.uuid}#$fileSuffix.json"
        // Throws if account is null; the profile may be null but the account may not.
        val xtreamAccount = account as XtreamCodesAccount
        val request: XtreamRequest = ChannelsRequest.instance
        // Any earlier download is deleted and an empty file is created, so each call starts from
        // zero bytes; deleteOnExit removes the file when the JVM exits.
        val cacheFile = File(router.cacheDir, fileName).also {
            if (it.exists())
                it.delete()
            it.createNewFile()
            it.deleteOnExit()
        }

        val user = xtreamAccount.user
        val username = user.userName
        val password = user.password

        val url = if (request is EpgRequest) {
            URLBuilder(request.url)
        } else {
            val repositoryUrl = URLBuilder().apply {
                trailingQuery = true
                protocol = URLProtocol.createOrDefault(xtreamAccount.server.protocol.value)
                host = xtreamAccount.server.host
                port = xtreamAccount.server.port
                encodedPath = request.path
                // Credentials are appended before the request's own query parameters.
                parameters.also {
                    it.append("username", username)
                    it.append("password", password)
                    request.queryParams.entries.forEach { (key, value) ->
                        it.append(key, value)
                    }
                }
            }
            repositoryUrl
        }.buildString()

        val call = router.rawClient.prepareGet(url)

        return call.execute { response ->
            // Stream the response body into the cache file, written whole before it is returned
            cacheFile.outputStream().use { response.bodyAsChannel().copyTo(it) }
            cacheFile
        }
    }
}
