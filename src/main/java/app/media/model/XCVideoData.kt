package app.media.model

data class XCVideoData(
    val width: Long?,
    val height: Long?,
    val frameRate: Float?,
    val aspectRatio: String?,
    val codec: String?
) {
    /**
     * Width decides the label; height is only read for the fallback, yet a null height still
     * yields null.
     */
    object Quality {
        /** Maps the video width to a resolution label, or null when width or height is unknown. */
        fun resolutionLabel(v: XCVideoData): String? {
            val w = v.width ?: return null
            val h = v.height ?: return null
            // Only exact widths match, so 1280 gives "HD" but 1279 falls through to the width
            // checks.
            return when (w) {
                1280L  -> "HD"
                1440L, 1444L -> "QHD"
                1920L  -> "FULL HD"
                3840L  -> "4K UHD"
                else   -> when {
                    // Widths from 720 up that match no listed value use the height, e.g. 1024x576
                    // gives "576P".
                    w < 720L -> "SD"
                    else -> "${h}P"
                }
            }
        }
    }
}

/** The name most callers use for the probed video details. */
typealias VideoData = XCVideoData
