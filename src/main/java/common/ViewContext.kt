package common

import android.content.Context
import android.view.View

/** The context the view was inflated with. */
val View.viewContext: Context get() = context
