/*
 * Checks a release API for the latest published build, downloads its apk into app storage and
 * hands the apk to the system package installer. The methods form a chain. getVersionCheck reads
 * the latest release and returns a VersionCheck holding the version code, the notes and the apk
 * URL. downloadFile streams that URL to filesDir/update.apk. importFile then launches installation
 * of the file. Failures in the network steps come back as Result failures, not thrown exceptions.
 */
package com.solsanor.iptv.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import app.core.DnsConfig as AppConfiguration
import app.core.DnsServerType
import di.inject
import com.solsanor.iptv.LegacyActivity
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.utils.io.jvm.javaio.copyTo
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.File
import java.net.MalformedURLException
import java.net.URL

class GithubAppUpdater : PlaylistImporter {

    private val configuration: AppConfiguration by inject()

    override suspend fun getVersionCheck(): Result<VersionCheck> {
        // When serverType is Google, no request is made and a failure Result is returned at once.
        if (configuration.serverType == DnsServerType.Google)
            return Result.failure(Exception("Updates are not available outside the play store with this version"))
        // runCatching turns any exception below into Result.failure, such as a missing key hit by
        // !!, first() with no match, a non-numeric version code or a network error.
        return runCatching {
            // serverType picks the repository: Other reads the stable release path and Test reads
            // the beta-test one.
            val updateBaseData = when (configuration.serverType) {
                DnsServerType.Google -> ""
                DnsServerType.Other -> "$releasesBaseUrl/repos/tv-apps/android-tv/releases/latest"
                DnsServerType.Test -> "$releasesBaseUrl/repos/tv-apps/android-tv-beta-test/releases/latest"
            }

            val githubInfo = getJson(updateBaseData)
            val assets = githubInfo["assets"]!!
            // The release's metadata asset carries the version code of the published apk
            val metadata = assets.jsonArray.first { it.jsonObject["name"]!!.jsonPrimitive.content == "output-metadata.json" }
            val metadataJsonData = getJson(metadata.jsonObject["browser_download_url"]!!.jsonPrimitive.content)
            // Only the first entry of "elements" is read, so a versionCode of "42" becomes 42L.
            val appMetadata = metadataJsonData["elements"]!!.jsonArray.first().jsonObject
            val versionCode = appMetadata["versionCode"]!!.jsonPrimitive.content.toLong()

            // The download is the first asset whose content_type is the apk MIME type. toHttpUrl
            // throws on a malformed URL, which runCatching also catches.
            val apk = assets.jsonArray.first { it.jsonObject["content_type"]!!.jsonPrimitive.content == "application/vnd.android.package-archive" }
            VersionCheck(
                versionCode,
                (githubInfo["body"] as? JsonPrimitive)?.contentOrNull,
                apk.jsonObject["browser_download_url"]!!.jsonPrimitive.content
                    .toHttpUrl()
            )
        }
    }

    /**
     * Fetches url with the injected default HttpClient and parses the text as a JSON object; this
     * throws if the top level is not an object.
     */
    suspend fun getJson(url: String): JsonObject {
        val client by inject<HttpClient>()
        val json =
            with(client) {
                get(url).bodyAsText()
            }
        return Json.parseToJsonElement(json).jsonObject
    }

    override fun importFile(context: LegacyActivity, file: File) {
        // install the apk
        // check permission
        val packageManager = context.packageManager
        // From Android O on, installing needs the user's permission. Without it the settings
        // screen opens and this call returns without installing, so it has to be called again
        // after the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!packageManager.canRequestPackageInstalls()) {
                context.startActivity(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES))
                return
            }
        }
        // From M on, the file is shared through the FileProvider authority, which has to match a
        // declared provider. Older versions use a plain file Uri.
        val contentUri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) FileProvider.getUriForFile(
                context,
                "com.solsanor.iptv.provider",
                file
            ) else Uri.fromFile(file)
        val installIntent = Intent(Intent.ACTION_VIEW, contentUri).apply {
            setDataAndType(
                contentUri,
                "application/vnd.android.package-archive"
            )
            // The read grant lets the installer open the content Uri, and NEW_TASK lets the intent
            // start from this context.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(installIntent)
    }

    override suspend fun downloadFile(versionCheck: VersionCheck): Result<File> {
        val context by inject<Context>()
        // The "raw" qualifier selects a separately registered client for the binary download.
        val client by inject<HttpClient>("raw")
        val fileOnDisk = File(context.filesDir, "update.apk")
        return runCatching {
            // Any earlier update.apk is removed so the download starts from an empty file.
            if(fileOnDisk.exists()){
                fileOnDisk.delete()
            }

            // A malformed URL is rethrown wrapped and ends up as a failure Result.
            val url = try {
                URL(versionCheck.fileUrl.toString())
            } catch (e: MalformedURLException) {
                throw RuntimeException(e)
            }

            // The body is streamed straight into the file instead of being buffered in memory, and
            // the file is the success value.
            client.prepareGet(url).execute { response ->
                fileOnDisk.outputStream().use { response.bodyAsChannel().copyTo(it) }
                fileOnDisk
            }
        }
    }
}
