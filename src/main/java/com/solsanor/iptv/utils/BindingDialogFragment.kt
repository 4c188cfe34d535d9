/*
 * Builds a full-screen dialog around a view binding created by the supplied inflater factory, and
 * clears that binding when the view is destroyed. onCreateDialog inflates the binding, lets
 * subclasses configure it through onBindingCreated, then styles the window. onCreate runs
 * onScopeReady each time the fragment resumes, and by default that forwards to
 * launchRestartableJobs. Density conversions use the system display metrics.
 */
package com.solsanor.iptv.utils

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import android.content.res.Resources
import com.studio.jplayflix.R
import di.injection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.kodein.di.instance
import app.core.AppPreferences

abstract class BindingDialogFragment<T : ViewBinding>(
    val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> T
) : AppCompatDialogFragment(), Density by Density(Resources.getSystem().displayMetrics.density, Resources.getSystem().configuration.fontScale) {

    /**
     * Non-null only from onCreateDialog until onDestroyView.
     */
    var binding: T? = null

    /**
     * Final so no subclass can skip releasing the binding.
     */
    final override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val helper by injection.di.instance<AppPreferences>()
        // True only on Android S or later with useBlurEffects enabled.
        val shouldUseDarkBackground =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && helper.useBlurEffects
        val binding = bindingInflater(layoutInflater, null, false).also {
            // Stores the fragment's NavController on the root view under this tag, so code holding
            // only the view can retrieve it.
            it.root.setTag(R.id.nav_controller_view_tag, findNavController())
        }
        this.binding = binding
        val dialog = ComponentDialog(requireContext(), R.style.FullScreenDialog)
        // Runs before any window setup and before setContentView.
        binding.onBindingCreated(dialog)

        val window = dialog.window!!
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(0.0f)

        // Blur the content behind the dialog where the platform supports it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && shouldUseDarkBackground) {
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            window.attributes.applyBlurBehind()
        }
        // Black at 0.65 alpha when blurring, otherwise 0.75.
        window.setBackgroundDrawable(
            ColorDrawable(
                Color.Black.copy(
                    alpha = if (shouldUseDarkBackground) 0.65f else 0.75f
                ).toArgb()
            )
        )
        // Must come before setContentView, which the platform rejects afterwards.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        window.setGravity(Gravity.END)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    open fun T.onBindingCreated(dialog: ComponentDialog) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // The block's scope is cancelled when the fragment drops below RESUMED and rebuilt on
            // the next resume, so coroutines started from it restart.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                onScopeReady(this)
            }
        }
    }

    open fun onScopeReady(scope: CoroutineScope) = launchRestartableJobs(scope)

    /** Same as [onScopeReady], under the name most screens override. */
    open fun launchRestartableJobs(scope: CoroutineScope) {}
}
