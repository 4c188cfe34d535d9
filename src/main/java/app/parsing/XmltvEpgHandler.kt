/*
 * A SAX handler that turns XMLTV programme elements into RealmEpg entities and hands them to
 * onBatch in groups. Parsing runs as start, text, end callbacks: startElement captures the
 * programme attributes, characters gathers element text, endElement stores title and description
 * and builds one entity per closing programme tag, and endDocument flushes what is left. The field
 * slots and the pending list are shared across callbacks, so each programme's values live only
 * until its next opening tag.
 */
package app.parsing

import fr.selleren.data.realm.entities.RealmEpg
import fr.selleren.domain.utils.hashId

import org.xml.sax.Attributes
import org.xml.sax.ext.DefaultHandler2

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.ArrayList

/**
 * A [DefaultHandler2] implementation to parse XMLTV EPG data.
 */
class XmltvEpgHandler(
    private val playlistId: Long,
    private val batchSize: Long,
    private val onBatch: (List<RealmEpg>) -> Unit,
) : DefaultHandler2() {
    companion object {
        /**
         * Matches fourteen digits for year through seconds, then a space and a numeric offset such
         * as +0100; the offset is applied when converting to an Instant.
         */
        private val TIMESTAMP_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z")
    }

    private val textBuffer = StringBuilder()
    /**
     * Slots hold channel, start, stop, title, description and icon, in that order, for the
     * programme being read.
     */
    private val fieldValues = arrayOfNulls<String>(6)
    private val pendingEpg = mutableListOf<RealmEpg>()
    /**
     * True while inside a rating element, so an icon nested there does not replace the programme's
     * own icon.
     */
    private var inRating = false
    /**
     * Once false, the next element start aborts parsing by throwing StopParsingException.
     */
    private var acceptingElements = true

    override fun startElement(
        uri: String?,
        localName: String?,
        qName: String?,
        attributes: Attributes?,
    ) {
        // Cleared at every element start, so at a leaf element's end the buffer holds only that
        // element's text.
        textBuffer.setLength(0)
        if (!acceptingElements) {
            throw StopParsingException()
        }
        if ("rating" == qName) {
            inRating = true
        }
        if ("programme" == qName) {
            // Clears all six slots, including the icon, so a programme without title, desc or icon
            // cannot inherit values from the previous one.
            for (i in fieldValues.indices) fieldValues[i] = null
            fieldValues[0] = attributes?.getValue("channel")
            fieldValues[1] = attributes?.getValue("start")
            fieldValues[2] = attributes?.getValue("stop")
            fieldValues[3] = null
            fieldValues[4] = null
        } else if ("icon" == qName && !inRating) {
            fieldValues[5] = attributes?.getValue("src")
        }
    }

    override fun characters(
        ch: CharArray?,
        start: Int,
        length: Int,
    ) {
        // SAX may deliver one element's text in several chunks, so they are appended rather than
        // assigned.
        textBuffer.appendRange(ch!!, start, start + length)
    }

    override fun endElement(
        uri: String?,
        localName: String?,
        qName: String?,
    ) {
        if ("rating" == qName) {
            inRating = false
        }
        when (qName) {
            "title" -> {
                fieldValues[3] = textBuffer.toString()
            }

            "desc" -> {
                fieldValues[4] = textBuffer.toString()
            }

            "programme" -> {
                // Any failure, such as a missing channel, start or stop (the !! throws) or a
                // timestamp that does not fit the pattern, drops only this programme; the batch
                // check below still runs.
                runCatching {
                    val formatter = TIMESTAMP_FORMATTER

                    val start =
                        ZonedDateTime.parse(fieldValues[1]!!, formatter).toInstant().epochSecond
                    val stop =
                        ZonedDateTime.parse(fieldValues[2]!!, formatter).toInstant().epochSecond
                    // Dots are removed and letters lowercased, so a channel of "Abc.One" is stored
                    // as "abcone".
                    val channelId = fieldValues[0]!!.lowercase().replace(".", "")
                    val title = fieldValues[3].orEmpty()
                    val description = fieldValues[4].orEmpty()
                    // Built from playlist, normalized channel and start seconds, e.g. playlist 7,
                    // channel "abcone", start 1000 hashes "7-abcone-1000"; two programmes with the
                    // same channel and start get the same id.
                    val id = "$playlistId-$channelId-$start".hashId()
                    val icon = fieldValues[5].orEmpty()
                    RealmEpg().apply {
                        this.id = id
                        this.profile_id = this@XmltvEpgHandler.playlistId
                        this.name = channelId
                        this.start = start
                        this.end = stop
                        this.title = title
                        this.description = description
                        this.icon = icon
                    }.also { pendingEpg += it }
                }
                if (pendingEpg.size >= batchSize) {
                    // A copy is passed before clearing, so the list the callback receives is not
                    // emptied afterwards.
                    onBatch(ArrayList(pendingEpg).also { pendingEpg.clear() })
                }
            }
        }
    }

    override fun endDocument() {
        // Sends the final partial batch, which is smaller than batchSize, and sends nothing when
        // the count was an exact multiple.
        if (pendingEpg.isNotEmpty()) {
            onBatch(ArrayList(pendingEpg).also { pendingEpg.clear() })
        }
    }
}
