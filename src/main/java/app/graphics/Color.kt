package app.graphics

/** A colour as one ARGB int, with the shading the details buttons apply to theme colours. */
class Color(val value: Int) {
    /**
     * The colour with its red, green and blue channels scaled by [factor] (1 keeps it, 0 makes it
     * black); the alpha channel is kept.
     */
    fun darken(factor: Float): Color {
        val f = factor.coerceIn(0f, 1f)
        return Color(
            android.graphics.Color.argb(
                android.graphics.Color.alpha(value),
                (android.graphics.Color.red(value) * f).toInt(),
                (android.graphics.Color.green(value) * f).toInt(),
                (android.graphics.Color.blue(value) * f).toInt(),
            )
        )
    }

    companion object {
        val RED = Color(android.graphics.Color.RED)
    }
}
