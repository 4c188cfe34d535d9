package com.solsanor.iptv.utils

import android.content.Context
import android.util.Size
import android.view.View

/** The size of the screen in pixels, from the display metrics of the context's resources. */
fun Context.screenSize(): Size = resources.displayMetrics.let { Size(it.widthPixels, it.heightPixels) }

/** Same as [Context.screenSize]. */
val Context.screenSize: Size get() = screenSize()

/** Same as [Context.screenSize]. */
@JvmName("screenSizeOf")
fun screenSize(context: Context): Size = context.screenSize()

/** The screen size for the view's context. */
val View.screenSize: Size get() = context.screenSize()
