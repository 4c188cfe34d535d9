package app.exception

import app.platform.PlatformSupport

/**
 * Implements safe suppressed exception addition.
 */
open class SafeSuppressor : PlatformSupport() {
    /**
     * Adds exception to cause's suppressed list, choosing the mechanism by Android API level.
     */
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersion.SDK_INT
        // Unknown SDK (not Android) or API 19+ supports Throwable.addSuppressed directly.
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            // Below API 19 this defers to the PlatformSupport implementation.
            super.addSuppressed(cause, exception)
        }
    }

    /**
     * Android's Build.VERSION.SDK_INT read by reflection; null when unavailable or not positive.
     */
    object SdkVersion {
        @JvmField
        val SDK_INT: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }.takeIf { it != null && it > 0 }
    }
}
