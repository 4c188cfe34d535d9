/*
 * Returns an AndroidCriticalInit wrapping the Initializer resolved from the untagged binding; the
 * result is typed Any, so callers rely on the binding's declared type.
 */
package app.di.platform

import bindings.BindingScope
import app.core.Initializer
import fr.selleren.data.injection.AndroidCriticalInit
import org.kodein.type.generic

class CriticalInitProvider : (BindingScope) -> Any {
    override fun invoke(provider: BindingScope): Any {
        // loads the companion before the instance is built
        AndroidCriticalInit.Companion
        return AndroidCriticalInit(provider.direct().resolve(generic<Initializer>(), null))
    }
}
