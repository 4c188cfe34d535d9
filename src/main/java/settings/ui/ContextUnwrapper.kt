package settings.ui

import android.content.Context
import android.content.ContextWrapper

// Steps one level down a chain of wrapped contexts; null once no wrapper is left.
val ContextUnwrapper: (Context) -> Context? = {
    if (it is ContextWrapper) it.baseContext else null
}
