/*
 * Supplies a fixed message saying speech recognition is not available.
 */
package app.captions

object SpeechUnavailableMessage : () -> String {
    override fun invoke(): String {
        return "Speech recognition is not available on this device"
    }
}
