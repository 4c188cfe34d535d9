package app.di.platform

import android.content.Context
import app.core.PreferencesRepository
import app.parsing.SecurePreferenceStore
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/** The preferences, kept in the encrypted store of the container's Context. */
val PreferencesStore: NoArgBindingDI<Any>.() -> PreferencesRepository = {
    PreferencesRepository(SecurePreferenceStore(instance<Context>()))
}
