/*
 * Top-level helpers for merging and defaulting Dimension values, building hash values and strings,
 * and reading a required flag. The functions are independent and share no state.
 */
@file:JvmName("f_2")

package androidx.activity

import flags.FlagSet
import layout.Dimension
import layout.DimensionLambda
import layout.DimensionTransform
import layout.Fixed

/**
 * Both Fixed gives a new Fixed with other's source and other's value, or the value from
 * DimensionLambda(this) when other's value is NaN. If only other is Fixed, other is returned. If
 * neither is Fixed, other is transformed by DimensionTransform(this). If only this is Fixed, this
 * is returned unchanged.
 */
fun Dimension.a(other: Dimension): Dimension {
    var result = this
    if (other is Fixed && result is Fixed) {
        val value = other.value()
        val fallback: () -> Float = DimensionLambda(result)
        return Fixed(other.source, if (value.isNaN()) fallback() else value)
    } else if (other is Fixed && result !is Fixed) {
        result = other
    } else if (other is Fixed || result !is Fixed) {
        result = other.transform(DimensionTransform(result))
    }
    return result
}

/**
 * other is invoked only when this equals Unspecified, so the fallback is built lazily.
 */
fun Dimension.b(other: () -> Dimension): Dimension {
    return if (this == Dimension.Unspecified) {
        other()
    } else this
}

/**
 * Int arithmetic wraps on overflow. For example, a hash of 10 with i 2 and i1 31 gives (10 + 2) *
 * 31 = 372.
 */
fun c(s: String, i: Int, i1: Int): Int {
    return (s.hashCode() + i) * i1
}

/**
 * For example, d("w", 3, "px") builds w3px.
 */
fun d(s: String, i: Int, s1: String): StringBuilder {
    return StringBuilder(s).append(i).append(s1)
}

fun e(o: Any?) {
    if (o != null) {
        throw ClassCastException()
    }
}

fun f(o: Any?, i: Int, i1: Int, i2: Int) {
    throw NullPointerException()
}

/**
 * A missing flag throws NullPointerException with s in its message, so a caller gets either a
 * non-null Boolean or an exception.
 */
fun g(reader: FlagSet.Reader, i: Int, s: String): Boolean {
    val value: Boolean? = reader.get(i)
    if (value == null) {
        throw NullPointerException("$s must not be null")
    }
    return value
}
