package app.navigation.support

/**
 * Fails a Long-to-Int narrowing of the argument [name] whose [value] does not fit in 32 bits.
 */
fun throwIntOverflow(value: Long, name: String): Nothing =
    throw IllegalArgumentException("Long value $value of $name doesn't fit into 32-bit integer")
