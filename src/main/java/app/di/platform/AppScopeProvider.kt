/*
 * Returns a new AppEnvironment built from four bindings: the Android Context, Settings, the
 * ServerRepository, and the TaskScope registered under the "APP_SCOPE" tag rather than the
 * untagged one.
 */
package app.di.platform

import android.content.Context
import bindings.BindingScope
import concurrent.TaskScope
import core.Settings
import org.kodein.type.generic
import app.vod.resolvers.ServerRepository

class AppScopeProvider : (BindingScope) -> Any {
    override fun invoke(singleton: BindingScope): Any {
        return AppEnvironment(singleton.direct().resolve(generic<Context>(), null), singleton.direct().resolve(generic<Settings>(), null), singleton.direct().resolve(generic<ServerRepository>(), null), singleton.direct().resolve(generic<TaskScope>(), "APP_SCOPE"))
    }
}
