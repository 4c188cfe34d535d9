/*
 * Forwards every text change to the view model as the new query, turning null text into an empty
 * string; the other two callbacks do nothing.
 */
package app.presenters

import android.text.Editable
import android.text.TextWatcher

class SearchQueryTextWatcher(val fragment: SearchFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.viewModel.updateQuery(s?.toString().orEmpty(), false)
    }
}
