/*
 * Downloads a profile's XMLTV guide into a per-profile cache file. findAllOptimized uses the
 * profile's custom EPG URL when it is enabled, and otherwise builds a server URL with the account
 * credentials. It then streams the response into the freshly reset cache file and returns it;
 * findById and sync only throw.
 */
package app.remote.repositories

import app.resolver.ProfileSource
import app.media.model.Profile
import app.media.model.epg
import app.media.model.XtreamCodesAccount
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.HttpStatement
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.encodedPath
import io.ktor.http.Url
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.File
import xtream.CacheConfig
import xtream.EpgRequest
import xtream.NoEpgRequest
import xtream.XtreamRequest

/**
 * Adapt the generic repository interface to the specific needs of fetching a XMLTV file
 */
internal class EpgRemoteRepositoryAdapter(
    private val router: CacheConfig
) : ProfileSource {
    override suspend fun findById(id: Long): Any = error("")
    override suspend fun sync(account: XtreamCodesAccount): Any = error("")

    override suspend fun findAllOptimized(
        profile: Profile?,
        account: XtreamCodesAccount?,
    ): File {
        // True only when the profile, its epg and the useCustomUrl flag are all present and set; a
        // null at any step yields false.
        val useCustomUrl = profile?.epg?.useCustomUrl == true
        // Parsed even when the custom URL is switched off, but used only in the custom branch.
        val epgUrl = profile?.epg?.customUrl?.let { Url(it) }
        val fileSuffix = "epg.xml.gz"
        val fileName = "${profile?.uuid}#$fileSuffix"
        val xtreamAccount = account as XtreamCodesAccount
        val request: XtreamRequest =
            if (useCustomUrl)
                // Throws if useCustomUrl is set while customUrl is null; profile!! cannot fail
                // here because useCustomUrl being true implies a non-null profile.
                EpgRequest(epgUrl!!, isCompressed = profile!!.epg.isGzipEpg)
            else NoEpgRequest()
        val cacheFile = File(router.cacheDir, fileName).also {
            if (it.exists())
                it.delete()
            it.createNewFile()
            it.deleteOnExit()
        }

        val user = xtreamAccount.user
        val username = user.userName
        val password = user.password

        // A custom EPG URL is used unchanged, so no username or password is added to it; only the
        // server branch carries credentials.
        val url = if (request is EpgRequest) {
            URLBuilder(request.url)
        } else {
            val repositoryUrl = URLBuilder().apply {
                trailingQuery = true
                protocol = URLProtocol.createOrDefault(xtreamAccount.server.protocol.value)
                host = xtreamAccount.server.host
                port = xtreamAccount.server.port
                encodedPath = request.path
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
