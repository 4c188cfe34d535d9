package app.databinding

/** A one-line text row (viewholder_text): the text view is the root. */
typealias TextItemBinding = TextBinding4
