/*
 * Holds the actor page's state, which starts as null, and starts a background load for each new
 * actor id.
 */
package com.solsanor.iptv.scenes.actor

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import di.injection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.kodein.di.instance

class ActorViewModel : ViewModel() {

    private val initialState = MutableStateFlow(
        ActorFragment.State(
            isLoading = true,
            actor = null,
            movies = null,
            series = null
        )
    )

    val state = MutableStateFlow<ActorFragment.State?>(null)

    fun load(actorId: Long) {
        val context: Context by injection.di.instance()
        // The requested actor is already loaded
        if (state.value?.actor?.id == actorId) return
        viewModelScope.coroutineContext.cancelChildren()
        viewModelScope.launch(Dispatchers.IO) {
            // This reset makes the fragment show only a loading row.
            state.value = ActorFragment.State(
                isLoading = true,
                actor = null,
                movies = null,
                series = null
            )
            ActorLoader(this@ActorViewModel, actorId, lazy { context })()
        }
    }
}
