/*
 * A serializable display mode holding an id, width, height and frame rate.
 */
package app.core

data class DisplayMode(
    val id: Int,
    val width: Int,
    val height: Int,
    val framerate: Float,
) : java.io.Serializable {
}
