package app.ui.rows

import app.databinding.ProfileBindingBase
import com.google.android.material.textview.MaterialTextView

/**
 * The actor header's line of birth and death dates: the profile layout's subtitle view, which
 * ProfileBindingBase holds as bioText (the biography goes to nameText, see ProfileCardBinding2).
 */
val ProfileBindingBase.datesText: MaterialTextView get() = bioText
