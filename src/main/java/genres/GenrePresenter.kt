package genres

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.tv.epg.FocusChangeListener
import databinding.GenreItemBinding
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Leanback presenter for genre chips; [focusState] follows the focus of the chip views it made
 * (set by FocusChangeListener's last kind).
 */
class GenrePresenter : Presenter() {

    val focusState = MutableStateFlow(false)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = GenreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.genre.onFocusChangeListener = FocusChangeListener(this, 3, binding)
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        GenreItemBinding.bind(viewHolder.view).genre.text = item?.toString()
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
