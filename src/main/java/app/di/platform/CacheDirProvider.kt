/*
 * Resolves the untagged Context binding and returns its cacheDir, the app's cache directory, as a
 * File.
 */
package app.di.platform

import android.content.Context
import bindings.BindingScope
import org.kodein.type.generic
import java.io.File

class CacheDirProvider : (BindingScope) -> File {
    override fun invoke(provider: BindingScope): File {
        return provider.direct().resolve(generic<Context>(), null).cacheDir
    }
}
