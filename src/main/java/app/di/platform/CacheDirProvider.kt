package app.di.platform

import android.content.Context
import bindings.BindingScope
import org.kodein.type.generic

class CacheDirProvider : (BindingScope) -> Any {
    override fun invoke(provider: BindingScope): Any {
        // Exposes the application Context's cache directory as a standalone binding.
        return provider.direct().resolve(generic<Context>(), null).cacheDir
    }
}
