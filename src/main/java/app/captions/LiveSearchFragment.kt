package app.captions

import app.input.startVoiceRecognition
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.View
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
        speechRecognizer = startVoiceRecognition(
            requireContext(), speechRecognizer, SpeechUnavailableMessage(),
            onText = { text ->
                playSound(1)
                binding?.inputField?.setText(text)
            },
            onReady = { playSound(0) },
            onFailed = { playSound(2) },
        ) ?: speechRecognizer
    }

    override fun onDestroy() {
        speechRecognizer?.destroy()
        speechRecognizer = null
        soundPool.release()
        super.onDestroy()
    }
}
