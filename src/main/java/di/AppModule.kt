package di

import android.content.Context
import androidx.work.WorkManager
import app.core.DnsConfig
import app.core.DnsServerType
import com.solsanor.iptv.utils.AppConfigurationUtils
import app.core.AppPreferences
import app.resolver.Refresher
import com.solsanor.iptv.utils.ConstantProvider
import com.solsanor.iptv.utils.ContextBoundProvider
import com.solsanor.iptv.utils.GenericProvider
import com.solsanor.iptv.utils.ManufacturerProvider
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * The app's own bindings, each built by its creator in com.solsanor.iptv.utils.
 */
val appModule = DI.Module("AppModule") {
    bind<AppPreferences>() with singleton { ManufacturerProvider() as AppPreferences }
    // Retrieved only with the "APP_SCOPE" tag.
    bind<CoroutineScope>(tag = "APP_SCOPE") with singleton { ConstantProvider() as CoroutineScope }
    bind<WorkManager>() with provider { ContextBoundProvider() as WorkManager }
    bind<Refresher>() with provider { GenericProvider() as Refresher }
    import(dataModule)
    // The build's flavour and version code, which the app update check reads.
    bind<DnsConfig>() with singleton {
        AppConfigurationUtils(DnsServerType.Other, instance<Context>().packageName)
    }
    import(syncModule)
}
