/*
 * Wraps the resolved Context in a SettingsStorage and returns Settings built on it, creating both
 * on every invocation.
 */
package app.di.platform

import android.content.Context
import bindings.BindingScope
import core.Settings
import org.kodein.type.generic
import parsing.SettingsStorage

class CacheStoreProvider : (BindingScope) -> Any {
    override fun invoke(singleton: BindingScope): Any {
        return Settings(SettingsStorage(singleton.direct().resolve(generic<Context>(), null)))
    }
}
