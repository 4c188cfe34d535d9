package app.core

/** A saved display mode as AppPreferences.appFramerate reads it: its rate, id, width and height. */
data class Framerate(val rate: Float, val id: Int, val width: Int, val height: Int)
