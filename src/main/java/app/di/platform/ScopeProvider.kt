package app.di.platform

import app.core.Logger2
import bindings.BindingScope

/**
 * Returns a fresh LogcatHttpLogger on every call; any sharing depends on the binding.
 */
class ScopeProvider : (BindingScope) -> Logger2 {
    override fun invoke(singleton: BindingScope): Logger2 {
        return LogcatHttpLogger()
    }
}
