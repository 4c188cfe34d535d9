package app.player

/** A line of a player's information list (the stream's quality, its audio, its address...). */
sealed class PlayerItem {
    /** A line of text. */
    data class Label(val text: String) : PlayerItem() {
        override fun toString(): String = text
    }

    /** Holds a line's place until its value is known. */
    object Placeholder : PlayerItem() {
        override fun toString(): String = ""
    }

    companion object {
        /** The lines the stream's details give: resolution, codecs and bit rates, audio layout. */
        fun of(info: TrackInfo): List<PlayerItem> = when (info) {
            is TrackInfo.CompleteData -> listOfNotNull(
                info.resolution?.let { Label("${it.width}x${it.height}") },
                info.videoCodec?.let { Label(it) },
                info.videoBitRate?.let { Label("${it / 1000} kbps") },
                info.audioCodec?.let { Label(it) },
                info.audioChannels?.let { Label("$it ch") },
            )
            is TrackInfo.MultiAudio -> info.value.map { Label(it) }
            is TrackInfo.MultiText -> info.value.map { Label(it) }
            is TrackInfo.FrameRate -> listOf(Label("${info.value} fps"))
            is TrackInfo.Other -> listOf(Label(info.value))
        }
    }
}
