package com.solsanor.iptv.utils

import android.util.Size
import android.view.View

/** The view's current laid-out width and height in pixels (0 x 0 before its first layout). */
fun View.measureSize(): Size = Size(width, height)
