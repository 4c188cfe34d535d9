package app.databinding

/** The search settings dialog's binding: fragment_search_settings, whose toggle card is [FilterToggleBinding.toggleCard]. */
typealias FragmentSearchSettingsBinding = FilterToggleBinding
