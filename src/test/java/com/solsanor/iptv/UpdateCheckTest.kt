/*
 * Serves a release from a local update stub and launches the activity, whose own start-up check
 * reads the release's metadata. A newer version code must show a dialog whose positive button
 * downloads the package into filesDir and starts an install intent. A release carrying this
 * build's version code must show nothing. releasesBaseUrl is pointed at the stub before each
 * launch, because the check runs as soon as the activity is set up.
 */
package com.solsanor.iptv

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.solsanor.iptv.utils.releasesBaseUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.update.AppUpdateServer
import testing.idleMain
import testing.idleUntil
import testing.startAppGraph
import java.io.File

/** The app update: a newer release on the update host shows the dialog, whose button downloads the package and opens the installer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class UpdateCheckTest {
    private val host = AppUpdateServer()

    @After
    fun stop() = host.stop()

    @Test
    fun aNewerReleaseIsOfferedAndInstalled() {
        startAppGraph()
        // Port 0 lets the system pick a free port. start returns the port it bound, and the update
        // base URL is built from it.
        releasesBaseUrl = "http://127.0.0.1:${host.start(0)}"
        val activity = Robolectric.buildActivity(LegacyActivity::class.java).setup().get()
        // Tells Robolectric's package manager that the app may request package installs before the
        // dialog's button is pressed.
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)

        // The start's own update check shows the dialog.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The download finishes off the click, so the test waits for a started activity to be
        // recorded. peek leaves it queued for nextStartedActivity to take.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val install: Intent? = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install?.action)
        assertEquals("application/vnd.android.package-archive", install?.type)
        // The package is handed over as a content URI under the app's provider authority, not as a
        // raw file path.
        assertEquals("com.solsanor.iptv.provider", install?.data?.authority)
        // The stub's package body begins with "PK placeholder", so the downloaded file is compared
        // against that prefix.
        assertTrue(File(activity.filesDir, "update.apk").readText().startsWith("PK placeholder"))
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun aReleaseWithThisBuildsVersionCodeShowsNothing() {
        startAppGraph()
        // The release metadata is edited before the stub starts, so the first request already gets
        // the matching version code.
        host.edit { release ->
            release.getAsJsonArray("assets")[0].asJsonObject["content"].asJsonObject.getAsJsonArray("elements")[0]
                .asJsonObject.addProperty("versionCode", 40020406) // AppConfigurationUtils' version code
        }
        releasesBaseUrl = "http://127.0.0.1:${host.start(0)}"
        Robolectric.buildActivity(LegacyActivity::class.java).setup()

        // Waiting for the metadata request, then draining the main looper, gives any dialog it
        // would cause a chance to appear before asserting that none did.
        idleUntil { host.requests.any { it.contains("output-metadata.json") } }
        idleMain()
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
