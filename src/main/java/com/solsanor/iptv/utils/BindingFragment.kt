package com.solsanor.iptv.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.Density
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BindingFragment<B : ViewBinding>(
    private val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> B
) : Fragment(), Density {

    // Read from this fragment's own context, so only valid while it is attached.
    override val density: Float get() = Density(requireContext()).density
    override val fontScale: Float get() = Density(requireContext()).fontScale

    private var _binding: B? = null

    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    val binding: B get() = _binding!!

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = bindingFactory.invoke(inflater, container, false)

        binding.onBindingCreated()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // repeatOnLifecycle cancels the block on STOP and reruns it on each START, so onScopeReady
        // may run several times per view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                onScopeReady(this)
            }
        }
    }

    /**
     * Called with a scope that is cancelled when the view drops below STARTED.
     */
    open fun onScopeReady(scope: CoroutineScope) = launchRestartableJobs(scope)

    /** Same as [onScopeReady], under the name most screens override. */
    open fun launchRestartableJobs(scope: CoroutineScope) {}

    // Hook for subclasses to set up the freshly inflated binding
    open fun B.onBindingCreated() {
        applyAdditionalBindings()
    }

    /** Same hook as [B.onBindingCreated], under another name some screens override. */
    open fun B.applyAdditionalBindings() {}

    override fun onDestroyView() {
        // Cleared before super so the destroyed view hierarchy is not kept alive by this fragment.
        _binding = null

        super.onDestroyView()
    }
}
