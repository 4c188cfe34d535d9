/*
 * A fixed supplier that always returns the same English speech-unavailable message.
 */
package app.presenters

object NoSpeechRecognitionMessage : () -> String {
    override fun invoke(): String = "Speech recognition is not available on this device"
}
