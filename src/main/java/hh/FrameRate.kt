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
) {
    /** Whether the display mode also matches the video's width (switchResolution). */
    val matchWidth: Boolean get() = switchResolution

    /** Whether the alternate rate table is used: the highest compatible rate (useHighestCompatibleRate). */
    val alternate: Boolean get() = useHighestCompatibleRate
}
