/*
 * Kodein provider that builds the RealmDatabase from the Android Context it resolves.
 */
package app.di.platform

import android.content.Context
import app.realm.RealmDatabase
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

val AppContextWrapperProvider: NoArgBindingDI<Any>.() -> RealmDatabase = {
    RealmDatabase(context = instance<Context>())
}
