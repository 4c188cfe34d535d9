package bindings

import org.kodein.di.bindings.NoArgBindingDI

/** Kodein's receiver of a no-argument binding's creator, under the name the providers give it. */
typealias BindingScope = NoArgBindingDI<Any>
