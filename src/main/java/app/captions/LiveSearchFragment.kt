package app.captions

import android.content.Intent
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentDialog
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import app.databinding.SearchBindingBase
import app.databinding.SearchFragmentBinding
import app.presenters.ChannelGridPresenter
import app.ui.ClickListener
import com.solsanor.iptv.scenes.search.SearchViewModel
import com.solsanor.iptv.utils.BindingDialogFragment
import com.solsanor.iptv.utils.runOnMain
import com.studio.jplayflix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Search over the live TV screen (route `live/search`, a dialog): a text field, or the voice
 * input of the mic card, whose query the [SearchViewModel] resolves into rows of channels; a
 * channel picked there plays on the live TV screen.
 */
class LiveSearchFragment : BindingDialogFragment<SearchBindingBase>({ inflater, parent, attach ->
    SearchFragmentBinding(null, inflater.inflate(R.layout.search_fragment, parent, attach))
}) {

    val viewModel: SearchViewModel by viewModels()

    /** Feedback sounds of voice input: listening started (0), a result (1), no result (2). */
    val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(1)
        .setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build()
        )
        .build()
    val soundIds = IntArray(3)

    private var speechRecognizer: SpeechRecognizer? = null

    private val resultsAdapter by lazy { ArrayObjectAdapter(ChannelGridPresenter(this)) }

    override fun SearchBindingBase.onBindingCreated(dialog: ComponentDialog) {
        gridView.adapter = ItemBridgeAdapter(resultsAdapter)
        inputField.addTextChangedListener(SearchTextWatcher(this@LiveSearchFragment))
        cardPrimary.setOnClickListener(ClickListener(4, this@LiveSearchFragment))
        inputField.setText(viewModel.query.value)
    }

    override fun onScopeReady(scope: CoroutineScope) {
        scope.launch(Dispatchers.Default) {
            viewModel.results.collectLatest { rows ->
                runOnMain { resultsAdapter.setItems(rows, SearchItemDiffCallback()) }
            }
        }
        scope.launch(Dispatchers.Default) {
            viewModel.loading.collectLatest { loading ->
                runOnMain { binding?.progressIndicator?.visibility = if (loading) View.VISIBLE else View.INVISIBLE }
            }
        }
        scope.launch(Dispatchers.Default, block = SearchStateCollector(viewModel, this))
    }

    /** Plays feedback sound [soundId] (see [soundIds]). */
    fun playSound(soundId: Int) {
        binding?.root?.post(SoundPlayTask(this, soundId))
    }

    /**
     * Listens once and puts the first transcription in the text field, which runs the search; on a
     * device without a speech recognizer only the "not available" message shows.
     */
    fun startSpeechRecognition() {
        val context = requireContext()
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            Toast.makeText(context, SpeechUnavailableMessage(), Toast.LENGTH_LONG).show()
            return
        }
        val recognizer = speechRecognizer ?: SpeechRecognizer.createSpeechRecognizer(context).also {
            speechRecognizer = it
        }
        recognizer.setRecognitionListener(object : RecognitionListener {
            override fun onResults(results: Bundle?) {
                val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
                if (text == null) {
                    playSound(2)
                    return
                }
                playSound(1)
                binding?.inputField?.setText(text)
            }

            override fun onReadyForSpeech(params: Bundle?) = playSound(0)
            override fun onBeginningOfSpeech() = Unit
            override fun onRmsChanged(rmsdB: Float) = Unit
            override fun onBufferReceived(buffer: ByteArray?) = Unit
            override fun onEndOfSpeech() = Unit
            override fun onError(error: Int) = playSound(2)
            override fun onPartialResults(partialResults: Bundle?) = Unit
            override fun onEvent(eventType: Int, params: Bundle?) = Unit
        })
        recognizer.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        )
    }

    override fun onDestroy() {
        speechRecognizer?.destroy()
        speechRecognizer = null
        soundPool.release()
        super.onDestroy()
    }
}
