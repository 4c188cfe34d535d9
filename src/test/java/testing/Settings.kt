package testing

import android.os.Looper
import android.view.KeyEvent
import androidx.work.Configuration
import androidx.work.WorkManager
import org.robolectric.RuntimeEnvironment
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.leanback.widget.VerticalGridView
import app.di.AppInjection
import app.media.model.Credentials
import app.media.model.EpgSettings
import app.media.model.Profile
import app.media.model.SyncState
import app.realm.RealmDatabase
import app.vod.resolvers.ServerRepository
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.scenes.settings.SettingsFragment
import com.solsanor.iptv.scenes.settings.SettingsNavFragment
import fr.selleren.domain.entities.Server
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import network.ServerProtocol
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import kotlin.time.Duration.Companion.hours

/** The program's graph over an empty database. */
fun startCleanGraph() {
    startAppGraph()
    // What the merged manifest's WorkManager initializer does on a device.
    if (!WorkManager.isInitialized()) WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
    AppInjection.injection.direct.instance<RealmDatabase>().mainDatabase.executeTransaction { it.deleteAll() }
}

/** Stores a playlist on the stub panel at [port] as the app does after a typed login. */
fun storePlaylist(port: Int, name: String = "Home"): Profile = runBlocking {
    savedPlaylist(port, name, "uuid-$name", live = true, movies = true)
}

/**
 * The set-up the settings tests share: before each test the program's graph over an empty database
 * and a playlist ([playlist]) stored on a stub panel ([server]) started on a free port; after it the
 * panel is stopped.
 */
class PanelPlaylistRule : org.junit.rules.ExternalResource() {
    val server = stubs.xtream.XtreamPanelServer()
    lateinit var playlist: Profile

    override fun before() {
        startCleanGraph()
        playlist = storePlaylist(server.start(0))
    }

    override fun after() = server.stop()
}

/** Starts the launcher activity and opens the settings dialog route on its graph. */
fun openSettings(): SettingsNavFragment {
    val activity = startLauncher()
    activity.getNavHost().navController.navigate("settings")
    idleMain()
    val dialog = activity.getNavHost().childFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
    return dialog.contentFragment!!
}

/** Presses Back in the settings dialog (its key listener pops the settings pages). */
fun SettingsNavFragment.pressBack() {
    val dialog = (parentFragment as SettingsFragment).requireDialog()
    listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { dialog.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
    idleMain()
}

/** A press and release of [keyCode] through the settings dialog's window, as the remote's keys come. */
fun SettingsNavFragment.pressInWindow(keyCode: Int) =
    pressThroughWindow((parentFragment as SettingsFragment).requireDialog().window!!.decorView, keyCode)

/** Presses Down in the settings dialog until the page's focused row shows [text], then OK on it. */
fun SettingsNavFragment.pressOnRow(text: String) {
    val focused = { page.requireView().findViewById<VerticalGridView>(com.studio.jplayflix.R.id.grid)!!.focusedChild?.let(::textsOf).orEmpty() }
    repeat(40) { if (text !in focused()) pressInWindow(KeyEvent.KEYCODE_DPAD_DOWN) }
    if (text !in focused()) throw AssertionError("no focused row shows \"$text\" on $route: ${focused()}")
    pressInWindow(KeyEvent.KEYCODE_DPAD_CENTER)
}

/** The settings page on screen. */
val SettingsNavFragment.page: Fragment get() = childFragmentManager.primaryNavigationFragment!!

/** The route of the settings page on screen. */
val SettingsNavFragment.route: String? get() = navController.currentDestination?.route

/** The texts of the rows the page shows, scrolling through all of them. */
fun SettingsNavFragment.rowTexts(): List<String> {
    val grid = page.requireView().findViewById<VerticalGridView>(com.studio.jplayflix.R.id.grid)!!
    val texts = LinkedHashSet<String>()
    for (i in 0 until (grid.adapter?.itemCount ?: 0)) {
        grid.scrollToPosition(i)
        idleMain(1)
        texts += grid.findViewHolderForAdapterPosition(i)?.itemView?.let(::textsOf).orEmpty()
    }
    return texts.toList()
}

/** Clicks the row of the page on screen that shows [text] (the [nth] such row, from 0), waiting a while for the page to show it. */
fun SettingsNavFragment.clickRow(text: String, nth: Int = 0) {
    repeat(30) {
        var seen = 0
        val grid = page.requireView().findViewById<VerticalGridView>(com.studio.jplayflix.R.id.grid)!!
        for (i in 0 until (grid.adapter?.itemCount ?: 0)) {
            grid.scrollToPosition(i)
            idleMain(1)
            val row = grid.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            val clickable = clickableIn(row)
            if (text in textsOf(row) && clickable != null && seen++ == nth) {
                clickable.performClick()
                idleMain()
                return
            }
        }
        idleMain(2)
    }
    throw AssertionError("no row shows \"$text\" on ${route}: ${rowTexts()}")
}

private fun clickableIn(view: View): View? = when {
    view.hasOnClickListeners() -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickableIn(view.getChildAt(it)) }
    else -> null
}

fun textsOf(view: View): List<String> = when {
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() && view.visibility == View.VISIBLE })
    view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
    else -> emptyList()
}

/** The dialog fragments the page on screen shows (input dialogs, the sync dialog), newest last. */
fun SettingsNavFragment.pageDialogs(): List<androidx.fragment.app.DialogFragment> =
    page.childFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()

/** Types [text] in the page's input dialog and confirms it. */
fun SettingsNavFragment.confirmInput(text: String) {
    val window = pageDialogs().last().requireDialog().window!!.decorView
    window.findViewById<TextView>(com.studio.jplayflix.R.id.editText)!!.text = text
    window.findViewById<View>(com.studio.jplayflix.R.id.submit)!!.performClick()
    idleMain()
}

/** The Compose semantics nodes under [root] (merged, as a screen reader sees them). */
fun composeNodes(root: View): List<androidx.compose.ui.semantics.SemanticsNode> = when (root) {
    is androidx.compose.ui.platform.ViewRootForTest -> {
        fun walk(node: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> =
            listOf(node) + node.children.flatMap(::walk)
        walk(root.semanticsOwner.rootSemanticsNode)
    }
    is ViewGroup -> (0 until root.childCount).flatMap { composeNodes(root.getChildAt(it)) }
    else -> emptyList()
}

/** The texts a Compose node shows. */
val androidx.compose.ui.semantics.SemanticsNode.texts: List<String>
    get() = config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().map { it.text }

/** Clicks the Compose node under [root] that shows [text]. */
fun clickCompose(root: View, text: String) {
    val node = composeNodes(root).first { text in it.texts && it.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick) }
    node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    idleMain()
}
