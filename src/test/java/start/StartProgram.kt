package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import androidx.startup.InitializationProvider
import stubs.xtream.XtreamPanelServer
import stubs.cloudsync.CloudSyncServer
import stubs.keystore.AndroidKeyStoreStandIn
import app.di.AppInjection
import org.kodein.di.direct
import org.kodein.di.instance
import settings.SyncPreferences
import stubs.stomp.StompServer
import fr.selleren.data.utils.stomp.provider.pairingSocketUrl

/**
 * The README's start command: runs the program from its launcher activity under Robolectric, with
 * the stub Xtream Codes panel and the stub cloud sync backend on 127.0.0.1 (the device's keystore
 * stood in for the encrypted preferences), then prints the texts the screen shows and saves a
 * picture of it to app/target/start.png. Not part of the normal test run (surefire excludes it);
 * run it with `mvn -B -q -pl app test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class StartProgram {
    @Test
    fun start() {
        val panel = XtreamPanelServer()
        val port = panel.start(0)
        println("Xtream Codes panel (stub) on http://127.0.0.1:$port (user alice, password secret)")
        val cloud = CloudSyncServer()
        val cloudPort = cloud.start(0)
        println("Cloud sync backend (stub) on http://127.0.0.1:$cloudPort/")
        val topics = StompServer()
        val topicPort = topics.start(0)
        println("Sync topic and QR pairing server (stub STOMP) on ws://127.0.0.1:$topicPort (/ws, /qr)")
        AndroidKeyStoreStandIn.install()
        try {
            // The application builds the Kodein graph the start resolves its injections from.
            val application = RuntimeEnvironment.getApplication()
            if (application.javaClass.name != APPLICATION) {
                throw AssertionError(
                    "The manifest's application is ${application.javaClass.name}, not $APPLICATION " +
                        "(it is named there once it builds; see the README's left-out table)"
                )
            }
            // As Android does when the process starts: the manifest's start-up provider (ProcessLifecycleOwner).
            Robolectric.setupContentProvider(InitializationProvider::class.java)
            // The cloud sync setting points at the stub backend on this machine.
            AppInjection.injection.direct.instance<SyncPreferences>().backendUrl = "http://127.0.0.1:$cloudPort/"
            // So does its topic setting, at the stub STOMP server.
            AppInjection.injection.direct.instance<SyncPreferences>().topicUrl = "ws://127.0.0.1:$topicPort/ws"
            // And the QR pairing screen's socket, at the same stub STOMP server.
            pairingSocketUrl = "ws://127.0.0.1:$topicPort/qr"
            // Looked up by name: the launcher activity joins the build with the navigation graph.
            val launcher = try {
                Class.forName(LAUNCHER).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                throw AssertionError("$LAUNCHER is not built yet (see the README's left-out table)", e)
            }
            val controller = Robolectric.buildActivity(launcher).setup()
            repeat(IDLE_ROUNDS) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(IDLE_PAUSE_MS)
            }
            shadowOf(Looper.getMainLooper()).idle()
            val activity = controller.get()

            val windows = listOf(activity.window.decorView) + dialogWindows(activity)
            println("Screen texts:")
            windows.flatMap { visibleTexts(it) }.forEach { println("  $it") }

            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            windows.forEach { it.draw(canvas) }
            val out = File(System.getProperty("user.dir"), "target/start.png")
            out.parentFile.mkdirs()
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen picture: ${out.absolutePath} (${bitmap.width}x${bitmap.height})")
        } finally {
            topics.stop()
            cloud.stop()
            panel.stop()
        }
    }

    /** Root views of the dialogs that dialog fragments (at any depth) show over the activity. */
    private fun dialogWindows(activity: Activity): List<View> {
        val host = activity as? FragmentActivity ?: return emptyList()
        fun walk(fragments: List<Fragment>): List<View> = fragments.flatMap { fragment ->
            val own = (fragment as? DialogFragment)?.dialog?.window?.decorView
                ?.takeIf { fragment.dialog?.isShowing == true }
            listOfNotNull(own) + walk(fragment.childFragmentManager.fragments)
        }
        return walk(host.supportFragmentManager.fragments)
    }

    /** Texts of the shown text views under [view], in layout order. */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        const val LAUNCHER = "com.solsanor.iptv.LegacyActivity"
        const val APPLICATION = "com.solsanor.iptv.NexTvApplication"

        /** The splash screen and the first page load on coroutines: let them run a few rounds. */
        const val IDLE_ROUNDS = 20
        const val IDLE_PAUSE_MS = 100L
    }
}
