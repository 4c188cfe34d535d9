/*
 * Appends an HTTP response body to a file on the IO dispatcher, copying data until the channel
 * closes for reading.
 */
package com.solsanor.iptv.utils

import kotlinx.coroutines.Dispatchers
import io.ktor.client.call.body
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.isEmpty
import io.ktor.utils.io.core.readBytes
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.withContext
import io.ktor.client.call.HttpClientCall as HttpCall

// Streams the response body into the file in 4096-byte chunks.
suspend fun HttpCall.downloadTo(file: File) {
    val channel = body<ByteReadChannel>()
    withContext(Dispatchers.IO) {
        // Append mode keeps any bytes already in the file and writes new data after them.
        FileOutputStream(file, true).use {
            while (!channel.isClosedForRead) {
                // Reads up to 4096 bytes, suspending until data arrives or the channel closes.
                val packet = channel.readRemaining(4096L)
                while (!packet.isEmpty) {
                    val bytes = packet.readBytes()
                    it.write(bytes)
                }
            }
        }
    }
}
