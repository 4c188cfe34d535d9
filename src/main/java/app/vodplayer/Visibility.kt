package app.vodplayer

/**
 * Visibility state used by the VOD player.
 *
 */
enum class Visibility { Visible, Gone }
