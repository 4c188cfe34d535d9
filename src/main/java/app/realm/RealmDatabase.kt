/*
 * Opens two Realm instances when constructed: the EPG store on the writeDispatcher thread and the
 * main store on the realmHandler thread, blocking the caller until each is ready. Realm.init must
 * run before both. A Realm instance is tied to the thread that opened it, so each field must be
 * used only on its own dispatcher.
 */
package app.realm

import android.content.Context
import common.EpgConfigCallback
import fr.selleren.data.realm.EpgModule
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.annotations.RealmModule
import kotlinx.coroutines.runBlocking
import shared.RealmConfigCallback

class RealmDatabase(context: Context) {

    val mainDatabase: Realm
    val epgDatabase: Realm

    init {
        Realm.init(context)

        epgDatabase = runBlocking(writeDispatcher) {
            Realm.getInstance(RealmConfiguration.Builder().apply {
                val module = EpgModule()
                // Rejects EpgModule with a clear message if it lacks @RealmModule.
                if (!EpgModule::class.java.isAnnotationPresent(RealmModule::class.java)) {
                    throw IllegalArgumentException(
                        EpgModule::class.java.canonicalName + " is not a RealmModule. Add @RealmModule to the class definition."
                    )
                }
                modules(module)
                schemaVersion(1L)
                name("epg")
                compactOnLaunch(EpgConfigCallback(14, 0))
            }.build())
        }

        mainDatabase = runBlocking(realmHandler) {
            Realm.getInstance(RealmConfiguration.Builder().apply {
                name("My Project")
                compactOnLaunch(RealmConfigCallback(24))
                migration(MigrationListener())
                schemaVersion(21L)
            }.build())
        }
    }
}
