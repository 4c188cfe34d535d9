/*
 * Copies a byte range from one ByteBuffer to another at absolute offsets, leaving both buffers'
 * position and limit untouched. The Int version copies straight between backing arrays when both
 * buffers are writable and array-backed, and otherwise copies through duplicates. The Long version
 * converts each argument to Int, passing any value of Int.MAX_VALUE or more to throwIntOverflow.
 */
package app.buffer

import app.navigation.support.throwIntOverflow
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Empty big-endian buffer with 0 capacity
 */
@JvmField
val EmptyByteBuffer: ByteBuffer = ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN)

/**
 * Transfer data between buffers
 */
fun copy(
    source: ByteBuffer,
    destination: ByteBuffer,
    sourceOffset: Int,
    length: Int,
    destinationOffset: Int
) {
    // Offsets are relative to each buffer's content, so arrayOffset is added to reach the right
    // backing-array index.
    if (source.hasArray() && destination.hasArray() && !source.isReadOnly && !destination.isReadOnly) {
        System.arraycopy(source.array(), source.arrayOffset() + sourceOffset, destination.array(), destination.arrayOffset() + destinationOffset, length)
        return
    }

    // Duplicates share content but have their own position and limit; the limit makes put move
    // exactly length bytes.
    val srcCopy = source.duplicate().apply {
        (this as Buffer).position(sourceOffset)
        (this as Buffer).limit(sourceOffset + length)
    }

    val dstCopy = destination.duplicate().apply {
        (this as Buffer).position(destinationOffset)
    }
    dstCopy.put(srcCopy)
}

fun copy(source: ByteBuffer, destination: ByteBuffer, sourceOffset: Long, length: Long, destinationOffset: Long) {
    val sourceOffsetInt = if (sourceOffset < Int.MAX_VALUE) sourceOffset.toInt() else throwIntOverflow(sourceOffset, "offset")
    val lengthInt = if (length < Int.MAX_VALUE) length.toInt() else throwIntOverflow(length, "length")
    val destinationOffsetInt = if (destinationOffset < Int.MAX_VALUE) destinationOffset.toInt() else throwIntOverflow(destinationOffset, "destinationOffset")

    copy(source, destination, sourceOffsetInt, lengthInt, destinationOffsetInt)
}
