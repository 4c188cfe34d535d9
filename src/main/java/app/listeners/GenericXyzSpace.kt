/*
 * Models an XYZ colour space whose components are bounded to [-2, 2], matching getMinValue and
 * getMaxValue. Every clamping, z-normalizing and packing override sends its inputs through the
 * companion clampComponent, so out-of-range values are pinned to the nearest bound rather than
 * rejected.
 */
package app.listeners

import app.color.ColorPacker
import app.util.TypeUtilsKt

class GenericXyzSpace : ColorSpace("Generic XYZ", ColorModel.XYZ, 14) {

    /**
     * Changes the array in place and returns it; it needs at least three elements.
     */
    override fun clampValues(fs: FloatArray): FloatArray {
        fs[0] = clampComponent(fs[0])
        fs[1] = clampComponent(fs[1])
        fs[2] = clampComponent(fs[2])
        return fs
    }

    override fun getMaxValue(i: Int): Float {
        return 2f
    }

    override fun getMinValue(i: Int): Float {
        return -2f
    }

    /**
     * Only the first two arguments are used; for example, x=3 is packed as the bits of 2.0.
     */
    override fun packXy(f: Float, f2: Float, f3: Float): Long {
        val x = clampComponent(f)
        val y = clampComponent(f2)
        // x bits in the high 32 bits, y bits in the low 32 bits
        return (y.toBits().toLong() and 0xffffffffL) or (x.toBits().toLong() shl 32)
    }

    companion object {
        @JvmStatic
        fun clampComponent(value: Float): Float {
            // For example, 3.5 becomes 2.0 and -5 becomes -2.0.
            return TypeUtilsKt.clamp(value, -2.0f, 2.0f)
        }
    }

    override fun clampArray(fs: FloatArray): FloatArray {
        fs[0] = clampComponent(fs[0])
        fs[1] = clampComponent(fs[1])
        fs[2] = clampComponent(fs[2])
        return fs
    }

    override fun normalizeZ(f: Float, f2: Float, f3: Float): Float {
        return clampComponent(f3)
    }

    override fun packColor(f: Float, f2: Float, f3: Float, f4: Float, colorSpace: ColorSpace): Long {
        // The fourth argument is passed on without clamping.
        return ColorPacker.pack(clampComponent(f), clampComponent(f2), clampComponent(f3), f4, colorSpace)
    }
}
