/*
 * Obtains the live TV view model lazily, then launches UI state collection on Dispatchers.Default
 * so loading runs off the main thread.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import com.solsanor.iptv.utils.runSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnViewCreatedCoroutine(private val fragment: EpgGridFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = runSafely {
            ViewModelProviderCoroutine(fragment).run()
        }

        scope.launch(Dispatchers.Default) {
            // Without a view model the launched coroutine just ends.
            CollectUiStateCoroutine(viewModel ?: return@launch, fragment).run()
        }
    }
}
