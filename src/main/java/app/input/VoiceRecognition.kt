package app.input

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.widget.Toast

/**
 * The voice search both search screens run: listens once with [recognizer] (created when null) and
 * hands the first transcription to [onText]. [onReady] runs when listening starts, [onFailed] when
 * nothing was understood. On a device without a speech recognizer only [unavailable] shows, and
 * null is returned; otherwise the recognizer, which the caller keeps and destroys.
 */
fun startVoiceRecognition(
    context: Context,
    recognizer: SpeechRecognizer?,
    unavailable: String,
    onText: (String) -> Unit,
    onReady: () -> Unit = {},
    onFailed: () -> Unit = {},
): SpeechRecognizer? {
    if (!SpeechRecognizer.isRecognitionAvailable(context)) {
        Toast.makeText(context, unavailable, Toast.LENGTH_LONG).show()
        return null
    }
    val listening = recognizer ?: SpeechRecognizer.createSpeechRecognizer(context)
    listening.setRecognitionListener(object : RecognitionListener {
        override fun onResults(results: Bundle?) {
            val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
            if (text == null) onFailed() else onText(text)
        }

        override fun onReadyForSpeech(params: Bundle?) = onReady()
        override fun onBeginningOfSpeech() = Unit
        override fun onRmsChanged(rmsdB: Float) = Unit
        override fun onBufferReceived(buffer: ByteArray?) = Unit
        override fun onEndOfSpeech() = Unit
        override fun onError(error: Int) = onFailed()
        override fun onPartialResults(partialResults: Bundle?) = Unit
        override fun onEvent(eventType: Int, params: Bundle?) = Unit
    })
    listening.startListening(
        Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
    )
    return listening
}
