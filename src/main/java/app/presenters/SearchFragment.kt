package app.presenters

import app.input.startVoiceRecognition
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.util.SparseIntArray
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import app.databinding.SearchFragmentBinding
import app.profile.download.MultiClickListener
import app.tv.epg.ClickHandler
import com.solsanor.iptv.scenes.search.SearchViewModel
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.runOnMain
import com.studio.jplayflix.R
import home.openHomeMenu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Home section "Search": a text field (and voice input) whose query the activity-scoped
 * [SearchViewModel] resolves into rows of channels, movies and series.
 */
class SearchFragment : BindingFragment<SearchFragmentBinding>({ inflater, parent, attach ->
    SearchFragmentBinding(null, inflater.inflate(R.layout.search_fragment, parent, attach))
}), View.OnKeyListener {

    internal val viewModel by activityViewModels<SearchViewModel>()

    /** Feedback sounds of voice search, keyed by the ids that SpeechFeedbackTask plays. */
    val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(1)
        .setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build()
        )
        .build()
    val soundMap = SparseIntArray()

    private var speechRecognizer: SpeechRecognizer? = null

    private val rowsAdapter by lazy { ArrayObjectAdapter(ChannelGridPresenter(this)) }

    override fun SearchFragmentBinding.onBindingCreated() {
        gridView.adapter = ItemBridgeAdapter(rowsAdapter).apply {
            setAdapterListener(SearchRowKeyListener(this@SearchFragment))
        }
        inputField.addTextChangedListener(SearchQueryTextWatcher(this@SearchFragment))
        cardPrimary.setOnClickListener(MultiClickListener(8, this@SearchFragment))
        settingsCard.setOnClickListener(ClickHandler(6, this@SearchFragment))
    }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        scope.launch(Dispatchers.Default) {
            viewModel.results.collectLatest { rows ->
                runOnMain { rowsAdapter.setItems(rows, SearchItemDiffCallback()) }
            }
        }
        scope.launch(Dispatchers.Default) {
            viewModel.loading.collectLatest { loading ->
                runOnMain { VisibilityRunnable(this@SearchFragment, loading).run() }
            }
        }
        scope.launch(Dispatchers.Default, block = SearchJobCollector2(viewModel, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.inputField.setText(viewModel.query.value)
        // The search field takes the focus as the section opens, as Back from a result row gives it back (RowKeyHandler).
        binding.inputField.requestFocus()
    }

    /**
     * Listens once and puts the first transcription in the text field, which runs the search; on a
     * device without a speech recognizer only the "not available" message shows.
     */
    fun startVoiceSearch() {
        speechRecognizer = startVoiceRecognition(
            requireContext(), speechRecognizer, NoSpeechRecognitionMessage(),
            onText = { binding.inputField.setText(it) },
        ) ?: speechRecognizer
    }

    /**
     * Left at the section's first column opens the home menu: from a result row's first card, or from the
     * search bar where Left moves neither the field's cursor nor the focus to a view of the section.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT || event.action != KeyEvent.ACTION_DOWN) return false
        val root = view ?: return false
        val focused = root.findFocus()
        fun View.parents() = generateSequence(parent) { it.parent }
        val row = focused?.parents()?.filterIsInstance<HorizontalGridView>()?.firstOrNull()
        val movesWithin = if (row != null) row.selectedPosition > 0
        else ((focused as? EditText)?.selectionStart ?: 0) > 0 || focused?.focusSearch(View.FOCUS_LEFT)?.parents()?.any { it === root } == true
        if (movesWithin) return false
        openHomeMenu()
        return true
    }

    override fun onDestroyView() {
        speechRecognizer?.destroy()
        speechRecognizer = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        soundPool.release()
        super.onDestroy()
    }
}
