package app.databinding

/** A one-line text holder (viewholder_text) read through its text view. */
typealias TextViewHolderBinding = TextViewHolderBindingBase
