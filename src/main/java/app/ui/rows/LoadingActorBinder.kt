/*
 * Sets a loading row's text: a plain loading message when the row or its actor is null, and
 * otherwise a search message formatted with the actor's name.
 */
package app.ui.rows

import app.databinding.TextBinding
import com.studio.jplayflix.R

class LoadingActorBinder(private val binding: TextBinding) :
    Function2<TextBinding, LoadRow?, Unit> {
    override fun invoke(
        textBinding: TextBinding,
        loadRow: LoadRow?
    ) {
        val actor = loadRow?.actor
        val textView = textBinding.text
        if (actor == null) {
            textView.setText(binding.root.context.getString(R.string.loading))
        } else {
            // A null name is formatted as an empty string rather than the text "null".
            textView.setText(
                binding.root.context
                    .getString(R.string.searching_vod_s_with_x, actor.name ?: "")
            )
        }
    }
}
