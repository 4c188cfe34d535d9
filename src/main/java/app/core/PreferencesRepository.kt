package app.core

import app.parsing.SecurePreferenceStore

class PreferencesRepository(secureStore: SecurePreferenceStore) {
    /**
     * Exposes the secure store only through the PreferenceStore interface.
     */
    val store: PreferenceStore = secureStore
}
