package com.solsanor.iptv.scenes.tabs.fragments

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import auth.AuthResolver
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.ResultCallback
import com.solsanor.iptv.utils.updateOnMain
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.studio.jplayflix.R
import app.databinding.LoginBindingBase as FragmentAuthBinding
import app.auth2.AuthClickListener
import app.auth2.closeButton
import app.auth2.loader
import app.auth2.AuthProfileCoroutine
import app.auth2.AuthSignInCoroutine
import di.injection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.kodein.di.Instance
import org.kodein.type.generic
import util.AuthorizationListener
import androidx.navigation.fragment.findNavController

class AuthFragment : BindingFragment<FragmentAuthBinding>(FragmentAuthBinding::inflate), ResultCallback, AuthorizationListener {

    // The resolver is built with this fragment as its factory argument
    private val resolver: AuthResolver by injection.di.Instance(generic<AuthFragment>(), generic<AuthResolver>()) { this }

    internal var alertDialog: AlertDialog? = null

    /**
     * AuthSignInCoroutine clears it before each launch, so onResult waits for the new intent.
     */
    internal val resultIntent = MutableStateFlow<Intent?>(null)

    internal val loading = MutableStateFlow(false)

    val authLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        runCatching {
            // A result without data, such as a cancelled flow, throws here and goes to the dialog;
            // resultIntent keeps its old value, so onResult keeps waiting.
            resultIntent.value = it.data!!
        }.onFailure {
            alertDialog?.setMessage(getString(R.string.an_error_occured, it.message))
            alertDialog?.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is kept for the next view, since onAttach does not run again from the back stack.
        alertDialog?.dismiss()
    }

    override fun FragmentAuthBinding.onBindingCreated() {
        appleButton.setOnClickListener(AuthClickListener(this@AuthFragment, 0))
        googleButton.setOnClickListener(app.tv.epg.ClickHandler(10, this@AuthFragment))
        closeButton.setOnClickListener {
            requireActivity().finish()
        }
        signInButton.setOnClickListener {
            lifecycleScope.launch {
                loading.value = true
                AuthProfileCoroutine(this@AuthFragment, this@onBindingCreated)()
                loading.value = false
            }
        }
        // Sign-up and password reset are done on the companion site.
        signUpButton.setOnClickListener(AuthClickListener(this@AuthFragment, 1))
        forgotButton.setOnClickListener(AuthClickListener(this@AuthFragment, 1))
    }

    override fun onScopeReady(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            loading.collectLatest { isLoading ->
                // Hiding the loader is delayed to avoid flicker
                if (!isLoading) {
                    // collectLatest cancels this delay if loading turns true within 300 ms, so a
                    // quick retry never hides the loader.
                    delay(300)
                }
                updateOnMain {
                    // The view may already be destroyed when this runs on the main thread, so a
                    // null binding is skipped.
                    binding?.let {
                        it.loader.isVisible = isLoading
                        it.buttonsLayout.animate().alpha(if (isLoading) 0.25f else 1f)
                    }
                }
            }
        }
    }

    // Suspends until an activity result delivers a non-null intent
    override suspend fun onResult(): Intent = resultIntent.asStateFlow().filterNotNull().first()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Built with the attach context. The empty message is a placeholder that authLauncher
        // replaces with the error text.
        alertDialog =
            MaterialAlertDialogBuilder(context).setTitle(R.string.information).setMessage("").setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .create()
    }

    /** The resolver, for the sign-in coroutines. */
    internal val resolverDelegate: Lazy<AuthResolver> = lazy { resolver }

    /** Google sign-in through Play services. */
    suspend fun signInWithGoogle() = AuthSignInCoroutine(this)()

    /** The Apple dialog signed the user in: leave the sign-in screen. */
    override fun onAuthorized() {
        findNavController().navigateUp()
    }
}
