/*
 * Lists the four kinds of playback content: series, movies, live and replay.
 */
package app.player

enum class PlayerTypeInfo {
    Series,
    Movies,
    Live,
    Replay
}
