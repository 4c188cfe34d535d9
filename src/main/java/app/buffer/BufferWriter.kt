/*
 * Sink that accepts ByteBuffers and allocates buffers of a given size.
 */
package app.buffer

import java.nio.ByteBuffer

interface BufferWriter {
    fun write(buffer: ByteBuffer)

    fun allocate(size: Int): ByteBuffer
}
