package app.di.platform

import org.kodein.di.DirectDI
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.TypeToken

/** The direct view of the container a binding's creator runs in. */
internal fun NoArgBindingDI<*>.direct(): DirectDI = directDI

/** The instance bound to [type] under [tag] (null: untagged). */
internal fun <T : Any> DirectDI.resolve(type: TypeToken<T>, tag: Any?): T = Instance(type, tag)
