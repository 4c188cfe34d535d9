/*
 * Launches a coroutine on the given context that waits until the adapter holds an item at index
 * target, pauses 100 ms, polls baseGridView.M() every 50 ms until it returns false, then posts a
 * SpeechFeedbackTask with callback 0 so the grid selects target.
 */
package app.captions

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import com.solsanor.iptv.utils.onBackground
import com.solsanor.iptv.utils.onMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlin.coroutines.CoroutineContext

class AwaitScrollPositionSetup(
    private val context: CoroutineContext,
    private val arrayObjectAdapter: ArrayObjectAdapter,
    private val target: Int,
    private val baseGridView: BaseGridView,
) {
    fun invoke(coroutineScope: CoroutineScope): Job {
        return coroutineScope.launch(context) {
            yield()
            // Wait until the adapter holds enough items for the target position
            while (true) {
                // The size must be strictly greater than target: target 5 needs at least 6 items,
                // because index 5 is the sixth.
                if (arrayObjectAdapter.unmodifiableList<Any>().size > target) {
                    onBackground { delay(100L) }
                    break
                }
                // Yielding on each pass lets other coroutines run and fill the adapter.
                yield()
            }
            while (true) {
                if (!baseGridView.M()) {
                    onMain {
                        baseGridView.post(SpeechFeedbackTask(target, 0, baseGridView))
                    }
                    break
                }
                onBackground { delay(50L) }
                yield()
            }
        }
    }
}
