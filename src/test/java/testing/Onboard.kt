package testing

import android.os.Looper
import app.di.AppInjection
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navigate
import app.realm.RealmDatabase
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.solsanor.iptv.DNSContainer
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.andyhax
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Lets the main looper and the app's background coroutines run [rounds] times. */
fun idleMain(rounds: Int = 20) = repeat(rounds) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(100)
}

/** The program's graph over an emptied Realm, with the preset host list pointing at the stub panel on [port]. */
fun startSetupGraph(port: Int) {
    startAppGraph()
    AppInjection.injection.direct.instance<RealmDatabase>().mainDatabase.executeTransaction { it.deleteAll() }
    andyhax._haxDNS.replaceAll { DNSContainer(it.DNSName, "http://127.0.0.1:$port") }
}

/** Starts the launcher activity, lets the splash land, then navigates to [path]; returns the nav host. */
fun launchOn(path: NavPath): NavHostFragment {
    val activity = Robolectric.buildActivity(LegacyActivity::class.java).setup().get()
    idleMain()
    val host = activity.getNavHost()
    host.navController.navigate(path, EmptyNavOptionsBlock)
    idleMain()
    return host
}

/** The fragment the nav host shows now. */
val NavHostFragment.shown: Fragment? get() = childFragmentManager.primaryNavigationFragment
