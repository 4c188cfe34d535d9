package app.ui

import android.content.Context

/** The theme attribute [attr] of [context], for callers that pass the context first. */
fun resolveThemeAttribute(context: Context, attr: Int): Int = context.resolveThemeAttribute(attr)
