/*
 * Turns a LiveData into a flow of its values, keeping only the newest when the collector lags.
 */
package app.work.flow

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <T> LiveData<T>.asFlow(): Flow<T> = callbackFlow {
    val observer = Observer<T> { value ->
        trySend(value)
    }
    withContext(Dispatchers.Main.immediate) {
        observeForever(observer)
    }

    awaitClose {
        // LiveData needs observer changes on the main thread, and the awaitClose block cannot
        // suspend, so removal is launched in AppScope.
        AppScope.launch(Dispatchers.Main.immediate) {
            this@asFlow.removeObserver(observer)
        }
    }
}.buffer(Channel.CONFLATED)
