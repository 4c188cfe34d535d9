/*
 * Converts between Oklab and XYZ. The forward path maps XYZ to LMS with a matrix, takes a signed
 * cube root of each component, and applies a second matrix to get L, a and b. The reverse path
 * clamps L to [0, 1] and a, b to [-0.5, 0.5], applies the inverted Lab matrix, cubes each value,
 * and applies the inverted LMS matrix. The array methods overwrite and return their argument,
 * while the scalar methods rebuild single XYZ components through the same steps.
 */
package app.listeners

import app.listeners.ColorMath.adaptation
import app.listeners.ColorMath.invert
import app.listeners.ColorMath.multiply
import app.listeners.ColorMath.transformInPlace
import app.listeners.ColorMath.transformX
import app.listeners.ColorMath.transformY
import app.listeners.ColorMath.transformZ
import app.listeners.WhitePoint.D65
import colors.ColorConverter
import numbers.BuildersKt.clamp
import java.lang.Math.signum
import kotlin.math.abs
import kotlin.math.pow

class OklabColorSpace : ColorSpace("Oklab", Model.LAB, 17) {

    override fun fromXyz(v: FloatArray): FloatArray {
        transformInPlace(xyzToLms, v)
        // The signed cube root keeps negative values defined: -0.008 becomes -0.2, whereas pow on
        // a negative base would give NaN.
        v[0] = signum(v[0]) * abs(v[0]).pow(1f / 3f)
        v[1] = signum(v[1]) * abs(v[1]).pow(1f / 3f)
        v[2] = signum(v[2]) * abs(v[2]).pow(1f / 3f)
        transformInPlace(lmsToLab, v)
        return v
    }

    /**
     * These bounds match the clamps in the conversions: L lies in [0, 1], and a and b lie in
     * [-0.5, 0.5].
     */
    override fun getMaxValue(component: Int): Float = if (component == 0) 1f else 0.5f

    override fun getMinValue(component: Int): Float = if (component == 0) 0f else -0.5f

    override fun labToXyzPacked(l: Float, a: Float, b: Float): Long {
        val clampedL = clamp(l, 0f, 1f)
        val clampedA = clamp(a, -0.5f, 0.5f)
        val clampedB = clamp(b, -0.5f, 0.5f)

        var l2 = transformX(labToLms, clampedL, clampedA, clampedB)
        var m2 = transformY(labToLms, clampedL, clampedA, clampedB)
        var s2 = transformZ(labToLms, clampedL, clampedA, clampedB)
        l2 = l2 * l2 * l2
        m2 = m2 * m2 * m2
        s2 = s2 * s2 * s2

        // Only x and y are computed here; getZ repeats the same steps for z.
        val x = transformX(xyzFromLms, l2, m2, s2)
        // The mask on y stops sign extension: -1f has bits 0xBF800000, which toLong widens to
        // 0xFFFFFFFFBF800000, and without the mask that would overwrite x in the high half.
        val y = transformY(xyzFromLms, l2, m2, s2)
        // x in the high 32 bits, y in the low 32 bits
        return (x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xffffffffL)
    }

    /**
     * Overwrites the input with XYZ; out-of-range Lab values are clamped first rather than
     * rejected.
     */
    override fun toXyz(`in`: FloatArray): FloatArray {
        `in`[0] = clamp(`in`[0], 0f, 1f)
        `in`[1] = clamp(`in`[1], -0.5f, 0.5f)
        `in`[2] = clamp(`in`[2], -0.5f, 0.5f)
        transformInPlace(labToLms, `in`)
        `in`[0] = `in`[0] * `in`[0] * `in`[0]
        `in`[1] = `in`[1] * `in`[1] * `in`[1]
        `in`[2] = `in`[2] * `in`[2] * `in`[2]
        transformInPlace(xyzFromLms, `in`)
        return `in`
    }

    /**
     * Repeats the labToXyzPacked steps but keeps only the z component.
     */
    override fun getZ(l: Float, a: Float, b: Float): Float {
        val clampedL = clamp(l, 0f, 1f)
        val clampedA = clamp(a, -0.5f, 0.5f)
        val clampedB = clamp(b, -0.5f, 0.5f)

        var l2 = transformX(labToLms, clampedL, clampedA, clampedB)
        var m2 = transformY(labToLms, clampedL, clampedA, clampedB)
        var s2 = transformZ(labToLms, clampedL, clampedA, clampedB)
        l2 = l2 * l2 * l2
        m2 = m2 * m2 * m2
        s2 = s2 * s2 * s2

        return transformZ(xyzFromLms, l2, m2, s2)
    }

    /**
     * Treats r, g and b as XYZ, sends them through xyzToLms along the same path as fromXyz, and
     * passes the Lab result and alpha to ColorConverter.toColor.
     */
    override fun toColor(r: Float, g: Float, b: Float, a: Float, colorSpace: ColorSpace): Long {
        var l = transformX(xyzToLms, r, g, b)
        var m = transformY(xyzToLms, r, g, b)
        var s = transformZ(xyzToLms, r, g, b)

        l = signum(l) * abs(l).pow(1f / 3f)
        m = signum(m) * abs(m).pow(1f / 3f)
        s = signum(s) * abs(s).pow(1f / 3f)

        return ColorConverter.toColor(
            transformX(lmsToLab, l, m, s),
            transformY(lmsToLab, l, m, s),
            transformZ(lmsToLab, l, m, s),
            a,
            colorSpace
        )
    }

    companion object {
        /**
         * Computed once as the product of a constant matrix and the result of adaptation with
         * D65.xyz and two further vectors.
         */
        @JvmField
        val xyzToLms = multiply(
            floatArrayOf(
                0.818933f, 0.032984544f, 0.0482003f,
                0.36186674f, 0.9293119f, 0.26436627f,
                -0.12885971f, 0.03614564f, 0.6338517f
            ),
            adaptation(
                D65.xyz,
                floatArrayOf(0.964212f, 1.0f, 0.8251883f),
                floatArrayOf(0.95042855f, 1.0f, 1.0889004f)
            )
        )

        @JvmField
        val lmsToLab = floatArrayOf(
            0.21045426f, 1.9779985f, 0.025904037f,
            0.7936178f, -2.4285922f, 0.78277177f,
            -0.004072047f, 0.4505937f, -0.80867577f
        )

        /**
         * Each inverse is computed from the matrix declared above it, so these fields must stay
         * after their sources.
         */
        @JvmField
        val xyzFromLms = invert(xyzToLms)

        @JvmField
        val labToLms = invert(lmsToLab)
    }
}
