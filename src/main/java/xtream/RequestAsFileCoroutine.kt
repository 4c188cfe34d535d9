package xtream

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readBytes
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.zip.GZIPOutputStream

/**
 * Helper function to get response as a File
 */
suspend fun HttpResponse.requestAsFile(request: XtreamRequest, destination: File): File {
    // Streams the body into the destination. Raw requests are written as-is and all others are
    // gzip-compressed.
    val channel = body<ByteReadChannel>()

    val stream: OutputStream = when {
        // Files are opened in overwrite mode, so existing content at the destination is replaced
        // by the new data.
        request is XtreamRawRequest && request.isRaw ->
            FileOutputStream(destination, false)
        else ->
            GZIPOutputStream(FileOutputStream(destination, false))
    }

    // .use { } ensures cleanup happens even on exception
    stream.use { out ->
        while (!channel.isClosedForRead) {
            // Reads at most 4096 bytes per pass until the channel closes.
            val packet = channel.readRemaining(4096L)
            while (!packet.endOfInput) {
                val bytes = packet.readBytes()
                // Write all bytes at once
                out.write(bytes)
            }
        }
    }

    return destination
}
