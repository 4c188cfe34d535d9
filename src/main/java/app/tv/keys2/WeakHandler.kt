package app.tv.keys2

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

//
// Handler that holds its listener through a weak reference;
// subclasses implement handleMessage(Message, T)
//
abstract class WeakHandler<T>(looper: Looper, listener: T) : Handler(looper) {
    /**
     * Weak, so pending delayed messages do not keep the listener alive.
     */
    @JvmField
    val listenerRef: WeakReference<T> = WeakReference(listener)
    final override fun handleMessage(msg: Message) {
        // Messages arriving after the listener has been collected are dropped silently.
        val listener = listenerRef.get() ?: return
        handleMessage(msg, listener)
    }

    protected abstract fun handleMessage(msg: Message, listener: T)
}
