package app.captions

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import app.media.model.Identifiable
import com.solsanor.iptv.utils.runSafely
import com.solsanor.iptv.utils.runSafelyOnMain
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class ScrollToCoroutine(
    private val context: CoroutineContext,
    private val adapter: ArrayObjectAdapter,
    private val view: BaseGridView,
    private val identifiable: Identifiable
) {
    suspend operator fun invoke(scope: CoroutineScope) = scope.launch(context) {
            var index = -1
            // Wait until the item shows up in the adapter
            while (index == -1) {
                yield()
                // Matches by id rather than by equality, so a rebuilt item with the same id still
                // counts.
                index = adapter.unmodifiableList<Identifiable>().toList().indexOfFirst {
                    it.id == identifiable.id
                }
                if (index >= 0) {
                    break
                }
                // Polls every 100 ms with no limit; if the id never appears, this loop only ends
                // on cancellation.
                runSafely { delay(100) }
            }
            // Wait until the grid is free before moving to the item
            while (true) {
                // Selection is set only once the grid is not computing a layout, polled every 50 ms.
                if(!view.isComputingLayout) {
                    runSafelyOnMain {
                        // Posting defers the selection to the view's own message queue, after
                        // pending layout work.
                        view.post {
                            view.selectedPosition = index
                        }
                    }
                    return@launch
                }
                runSafely { delay(50) }
                yield()
            }
        }
}
