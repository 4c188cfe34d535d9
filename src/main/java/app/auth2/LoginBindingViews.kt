package app.auth2

import android.view.View
import app.databinding.LoginBindingBase
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.studio.jplayflix.R

/** The sign-in screen's loader, under the name the fragment uses. */
val LoginBindingBase.loader: CircularProgressIndicator get() = loaderIndicator

/** The sign-in screen's close button. */
val LoginBindingBase.closeButton: View get() = root.findViewById<View>(R.id.close)!!
