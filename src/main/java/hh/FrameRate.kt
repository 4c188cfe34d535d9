package hh

/**
 * Frame-rate settings; PlaybackPreferences stores each field under its own key, defaulting to
 * false.
 */
data class FrameRate(
    val enabled: Boolean,
    val toastEnabled: Boolean,
    val switchResolution: Boolean,
    val useHighestCompatibleRate: Boolean,
)
