/*
 * Serves ExoPlayer reads through OkHttp calls. open builds a request from the DataSpec, adding a
 * Range header when needed, and runs it synchronously. It fails with InvalidResponseCodeException
 * on any non-2xx answer and works out how many bytes remain. read then takes bytes from the body
 * stream, counting down that length when it is known, and close releases the response. Transfer
 * listener calls go in this order: initializing, started, one transferred per read, then ended on
 * close, and ended comes only after a successful open.
 */
package app.player

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

/**
 * Reads a stream through an OkHttp [Call.Factory], so the requests pass the player's interceptors
 * (user agent, Host header, DNS-over-HTTPS lookup; see ExoPlayerController.callFactory). Ranges are
 * asked with a Range header; a server that answers the whole body instead is skipped forward.
 */
class CallFactoryDataSource(private val callFactory: Call.Factory) : BaseDataSource(true) {

    /**
     * Each createDataSource gives the player a fresh instance that shares the one call factory.
     */
    class Factory(private val callFactory: Call.Factory) : DataSource.Factory {
        override fun createDataSource(): DataSource = CallFactoryDataSource(callFactory)
    }

    private var response: Response? = null
    private var stream: InputStream? = null
    private var uri: Uri? = null
    /**
     * C.LENGTH_UNSET means the length is unknown, so read goes on until the stream ends.
     */
    private var bytesRemaining: Long = C.LENGTH_UNSET.toLong()
    private var opened = false

    override fun open(dataSpec: DataSpec): Long {
        uri = dataSpec.uri
        transferInitializing(dataSpec)
        val request = Request.Builder().url(dataSpec.uri.toString())
        dataSpec.httpRequestHeaders.forEach { (name, value) -> request.header(name, value) }
        // For position 100 and length 50 this asks for bytes=100-149. For position 100 with no
        // length it asks for bytes=100-, the open-ended form.
        val ranged = dataSpec.position != 0L || dataSpec.length != C.LENGTH_UNSET.toLong()
        if (ranged) {
            val end = if (dataSpec.length == C.LENGTH_UNSET.toLong()) "" else (dataSpec.position + dataSpec.length - 1).toString()
            request.header("Range", "bytes=${dataSpec.position}-$end")
        }
        val answer = callFactory.newCall(request.build()).execute()
        response = answer
        if (!answer.isSuccessful) {
            // The body is read before the answer is closed so that the exception carries it.
            val body = answer.body?.bytes() ?: ByteArray(0)
            answer.close()
            throw HttpDataSource.InvalidResponseCodeException(
                answer.code, answer.message, null, answer.headers.toMultimap(), dataSpec, body
            )
        }
        val input = answer.body!!.byteStream()
        stream = input
        // A 200 to a ranged request holds the whole body: skip to the position asked.
        if (answer.code == 200 && dataSpec.position > 0) {
            var toSkip = dataSpec.position
            while (toSkip > 0) {
                val skipped = input.skip(toSkip)
                if (skipped <= 0) throw IOException("Could not skip to ${dataSpec.position}")
                toSkip -= skipped
            }
        }
        // A spec length takes precedence over the server's. A 206 content length covers only the
        // range. A 200 content length covers the whole file, so the position is taken off: 1000
        // bytes read from position 300 leaves 700. A missing content length (-1) leaves the length
        // unknown.
        val contentLength = answer.body!!.contentLength()
        bytesRemaining = when {
            dataSpec.length != C.LENGTH_UNSET.toLong() -> dataSpec.length
            contentLength >= 0 && answer.code == 206 -> contentLength
            contentLength >= 0 -> contentLength - dataSpec.position
            else -> C.LENGTH_UNSET.toLong()
        }
        opened = true
        transferStarted(dataSpec)
        return bytesRemaining
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // A zero-length request returns 0 before the end check.
        if (length == 0) return 0
        if (bytesRemaining == 0L) return C.RESULT_END_OF_INPUT
        // The read is capped at what remains: with 8192 asked and 500 left, 500 are read. The Int
        // cast holds because the value never exceeds length.
        val toRead = if (bytesRemaining == C.LENGTH_UNSET.toLong()) length else minOf(length.toLong(), bytesRemaining).toInt()
        val read = stream!!.read(buffer, offset, toRead)
        if (read == -1) return C.RESULT_END_OF_INPUT
        if (bytesRemaining != C.LENGTH_UNSET.toLong()) bytesRemaining -= read
        bytesTransferred(read)
        return read
    }

    override fun getUri(): Uri? = uri

    override fun getResponseHeaders(): Map<String, List<String>> = response?.headers?.toMultimap() ?: emptyMap()

    override fun close() {
        stream = null
        response?.close()
        response = null
        // The flag keeps transferEnded from running after an open that threw before
        // transferStarted.
        if (opened) {
            opened = false
            transferEnded()
        }
    }
}
