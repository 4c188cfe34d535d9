package di

import android.content.Context
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import services.SyncService
import settings.SyncPreferences

/** The cloud sync client's settings and the backend API it calls through the app's HTTP client. */
val syncModule = DI.Module("SyncModule") {
    bind<SyncPreferences>() with singleton { SyncPreferences(instance<Context>()) }
    bind<SyncService>() with singleton { SyncService(instance(), instance()) }
}
