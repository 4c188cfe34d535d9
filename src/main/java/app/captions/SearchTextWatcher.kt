/*
 * Forwards every change in a search text field to the fragment's view model as the new query.
 */
package app.captions

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(val searchFragment: LiveSearchFragment) : TextWatcher {
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence becomes the empty string, and the before and after hooks do nothing.
        searchFragment.viewModel.updateQuery(sequence?.toString() ?: "", true)
    }
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }
    override fun afterTextChanged(editable: Editable?) {
    }
}
