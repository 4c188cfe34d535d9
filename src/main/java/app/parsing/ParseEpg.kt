package app.parsing

import fr.selleren.data.realm.entities.RealmEpg
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import java.io.BufferedInputStream
import java.io.File
import java.io.InputStream
import java.util.zip.GZIPInputStream
import javax.xml.parsers.SAXParserFactory

/**
 * The programmes of an XMLTV [file] (plain, or gzip as the panels may serve it), read with
 * [XmltvEpgHandler] for the playlist [playlistId] and emitted in batches of at most [batchSize].
 */
fun parseEpg(playlistId: Long, batchSize: Long, file: File): Flow<List<RealmEpg>> = channelFlow {
    file.inputStream().plainOrGzip().use { input ->
        val factory = SAXParserFactory.newInstance()
        // The xmltv.dtd a DOCTYPE names is not fetched: the handler reads the elements only.
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        factory.newSAXParser().parse(input, XmltvEpgHandler(playlistId, batchSize) { trySendBlocking(it) })
    }
}

/**
 * This stream's content, unzipped when it starts with the gzip magic: the download client may
 * have kept or undone the server's gzip encoding.
 */
fun InputStream.plainOrGzip(): InputStream {
    val buffered = BufferedInputStream(this)
    buffered.mark(2)
    val isGzip = buffered.read() == 0x1f && buffered.read() == 0x8b
    buffered.reset()
    return if (isGzip) GZIPInputStream(buffered) else buffered
}
