package app.settings

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shared per activity, so all settings fragments write one title, subtitle and counter.
 */
class SettingsViewModel : ViewModel() {
    val titleFlow = MutableStateFlow("")
    val subtitleFlow = MutableStateFlow("")
    val counterFlow = MutableStateFlow(0)

    /** Shows the title of the settings page now on screen. */
    fun setTitle(title: String) {
        titleFlow.value = title
    }
}
