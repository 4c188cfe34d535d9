package app.settings.exempt

/**
 * Marks a settings page whose grid keeps leanback's default child selection handling instead of
 * SimpleSettingsFragment's own listener.
 */
interface ExemptFragment
