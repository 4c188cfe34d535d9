package app.colors

import app.graphics.Color

/** This ARGB int as a [Color]. */
fun Int.toColor(): Color = Color(this)

/** The colour as one ARGB int. */
val Color.argb: Int get() = value
