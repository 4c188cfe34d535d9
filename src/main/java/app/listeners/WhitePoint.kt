/*
 * Holds a white point's xy chromaticity and converts it to XYZ.
 */
package app.listeners

data class WhitePoint(
    val chromaticityX: Float,
    val chromaticityY: Float
) {
    fun toXyz(): FloatArray {
        val x = chromaticityX
        val y = chromaticityY
        // Divides by y so that Y is 1: x=0.3, y=0.3 gives [1, 1, 1.333].
        return floatArrayOf(x / y, 1f, (1f - x - y) / y)
    }

    override fun toString(): String {
        return "WhitePoint(x=$chromaticityX, y=$chromaticityY)"
    }
}
