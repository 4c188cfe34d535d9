/*
 * Resolves a theme attribute, following references, and returns its raw data.
 */
package app.ui

import android.content.Context
import android.util.TypedValue

fun Context.resolveThemeAttribute(attr: Int): Int {
    return TypedValue().also {
        theme.resolveAttribute(attr, it, true)
    }.data
}

