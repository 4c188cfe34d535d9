// A stub stream written for this project: builds, in code, the MPEG transport stream the stub panel serves for
// a channel (live or from its archive): a PAT, a PMT with one timed-metadata (ID3) stream and one English AAC
// (ADTS, stereo, 48 kHz) audio stream, and every ten seconds an ID3 tag holding the channel's name and one AAC
// frame. ExoPlayer's TsExtractor reads it and its metadata renderer needs no MediaCodec (Robolectric's
// MediaCodecList holds none), so the player plays it to its last tag; the audio track, which no renderer here
// decodes, is listed among the stream's tracks (codec, channels, language) as a real channel's is.
package stubs.xtream

import java.io.ByteArrayOutputStream

internal object TransportStream {
    private const val PMT_PID = 0x100
    private const val ID3_PID = 0x101
    private const val AUDIO_PID = 0x102

    /** [seconds] of stream: one ID3 tag (a TIT2 frame with [title]) every ten seconds, from 0 to [seconds]. */
    fun of(title: String, seconds: Int = 600): ByteArray {
        val out = ByteArrayOutputStream()
        val counters = IntArray(AUDIO_PID + 1)
        // One packet per unit, padded before its payload by the adaptation field's stuffing.
        fun packet(pid: Int, payload: ByteArray) {
            val pad = 184 - payload.size
            out.write(byteArrayOf(0x47, (0x40 or (pid shr 8)).toByte(), pid.toByte(),
                ((if (pad > 0) 0x30 else 0x10) or (counters[pid]++ and 15)).toByte()))
            if (pad > 0) out.write(byteArrayOf((pad - 1).toByte()) + ByteArray(pad - 1) { if (it == 0) 0 else -1 })
            out.write(payload)
        }
        // pointer_field, then the section: table id, length, table id extension 1, version 0, its body, CRC.
        fun section(tableId: Int, body: ByteArray) {
            val head = bytes(tableId, 0xB0, body.size + 9, 0, 1, 0xC1, 0, 0)
            packet(if (tableId == 0) 0 else PMT_PID, bytes(0) + (head + body).let { it + int(crc(it)) })
        }
        section(0, bytes(0, 1, 0xE0 or (PMT_PID shr 8), PMT_PID and 0xFF)) // program 1 on PMT_PID
        // PCR on the ID3 PID (no PCR is sent), no program descriptors; stream type 0x15: metadata in PES, then
        // stream type 0x0F: AAC in ADTS, with an ISO 639 language descriptor ("eng").
        val pid = bytes(0xE0 or (ID3_PID shr 8), ID3_PID and 0xFF)
        val audioPid = bytes(0xE0 or (AUDIO_PID shr 8), AUDIO_PID and 0xFF)
        section(2, pid + bytes(0xF0, 0, 0x15) + pid + bytes(0xF0, 0) +
            bytes(0x0F) + audioPid + bytes(0xF0, 6, 0x0A, 4) + "eng".toByteArray() + bytes(0))
        val text = bytes(3) + title.take(30).toByteArray() // UTF-8
        val frame = "TIT2".toByteArray() + syncsafe(text.size) + bytes(0, 0) + text
        val tag = "ID3".toByteArray() + bytes(4, 0, 0) + syncsafe(frame.size) + frame
        for (at in 0..seconds step 10) {
            val pts = at * 90_000L
            val header = bytes(0x84, 0x80, 5, 0x21 or (pts shr 29 and 0x0EL).toInt(), (pts shr 22).toInt(),
                (pts shr 14 and 0xFEL).toInt() or 1, (pts shr 7).toInt(), (pts shl 1 and 0xFEL).toInt() or 1)
            // PES of private stream 1, its length, data aligned, PTS only.
            packet(ID3_PID, bytes(0, 0, 1, 0xBD) + (header.size + tag.size).let { bytes(it shr 8, it) } + header + tag)
            // An audio stream's PES with one ADTS frame: AAC LC, 48 kHz, two channels, its length, a silent block.
            val aac = bytes(0x21, 0x10, 0x04, 0x60, 0x8C, 0x1C)
            val length = 7 + aac.size
            val adts = bytes(0xFF, 0xF1, 0x4C, 0x80 or (length shr 11), length shr 3, (length and 7 shl 5) or 0x1F, 0xFC) + aac
            packet(AUDIO_PID, bytes(0, 0, 1, 0xC0) + (header.size + adts.size).let { bytes(it shr 8, it) } + header + adts)
        }
        return out.toByteArray()
    }

    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    private fun int(v: Int) = bytes(v ushr 24, v shr 16, v shr 8, v)

    private fun syncsafe(n: Int) = bytes(n shr 21 and 0x7F, n shr 14 and 0x7F, n shr 7 and 0x7F, n and 0x7F)

    /** CRC-32/MPEG-2 of a PSI section. */
    private fun crc(data: ByteArray): Int {
        var crc = -1
        for (b in data) {
            crc = crc xor (b.toInt() and 0xFF shl 24)
            repeat(8) { crc = if (crc < 0) crc shl 1 xor 0x04C11DB7 else crc shl 1 }
        }
        return crc
    }
}
