package com.solsanor.iptv.utils

import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

/** Blur radius, in pixels, of what a blurred dialog window shows behind it. */
const val BLUR_BEHIND_RADIUS_PX = 30

/**
 * Sets the radius of the blur behind the window (API 31); the window also needs
 * FLAG_BLUR_BEHIND.
 */
@RequiresApi(Build.VERSION_CODES.S)
fun WindowManager.LayoutParams.applyBlurBehind() {
    blurBehindRadius = BLUR_BEHIND_RADIUS_PX
}
