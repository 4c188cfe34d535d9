package com.solsanor.iptv.scenes.live_tv.fragments

import androidx.lifecycle.asFlow
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.nav.NavDestination
import app.nav.NavPath

// Observes the "input_result" entry of the groups back stack entry as a flow
internal class InputResultFlow(private val dialog: GroupsDialog) : suspend () -> Flow<String> {
    override suspend fun invoke(): Flow<String> {
        // The route comes from the first annotation on GroupsPath, so that annotation must be the
        // NavDestination.
        val path = NavPath.GroupsPath::class.annotations.first() as NavDestination
        val backStack = dialog.findNavController().getBackStackEntry(path.path)
        // The entry's saved state is made on the main thread (the dialog's jobs run on IO).
        val liveData = withContext(Dispatchers.Main) { backStack.savedStateHandle.getLiveData<String>("input_result") }
        // The flow emits the current value first, then each later change to the key.
        return liveData.asFlow().distinctUntilChanged()
    }
}
