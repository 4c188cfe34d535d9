package app.di.platform

import bindings.BindingScope

/**
 * Returns a fresh PlatformScope on every call; any sharing depends on the binding.
 */
class ScopeProvider : (BindingScope) -> Any {
    override fun invoke(singleton: BindingScope): Any {
        return PlatformScope()
    }
}
