/*
 * Runnable that dispatches on callback and casts runnableObjectTmp to the type each branch
 * expects. 0 selects position priority on a BaseGridView, and 1 plays the SearchFragment sound
 * mapped to priority. 2 handles a focus change code on the outer object of an l9.c_2.a_2. Any
 * other value applies priority to a SideSheetBehavior's view.
 */
package app.captions

import android.view.View
import androidx.appcompat.widget.l1_2
import androidx.leanback.widget.BaseGridView
import app.presenters.SearchFragment
import com.google.android.material.sidesheet.SideSheetBehavior

class SpeechFeedbackTask(
    val priority: Int,
    val callback: Int,
    val runnableObjectTmp: Any,
) : Runnable {
    override fun run() {
        when (callback) {
            0 ->  {
                (runnableObjectTmp as BaseGridView).setSelectedPosition(priority)
            }
            1 ->  {
                val searchFragment: SearchFragment = runnableObjectTmp as SearchFragment
                // The arguments give full volume on both channels, sound priority 1, no loop and
                // normal rate.
                searchFragment.soundPool.play(searchFragment.soundMap.get(priority), 1.0f, 1.0f, 1, 0, 1.0f)
            }
            2 ->  {
                val outer = (runnableObjectTmp as l9.c_2.a_2).`this$0`

                when (priority) {
                    -3, -2 -> {
                        // -2 always takes this branch, while -3 takes it only when outer.d?.a is
                        // 1, so a null d sends -3 to d(3).
                        if (priority == -2 || outer.d?.a == 1) {
                            outer.b(0)
                            outer.d(2)
                        } else {
                            outer.d(3)
                        }
                    }
                    -1 -> {
                        outer.b(-1)
                        outer.a()
                    }
                    1 -> {
                        outer.d(1)
                        outer.b(1)
                    }
                    else -> l1_2.e("Unknown focus change type: ", priority, "AudioFocusManager")
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val behavior = runnableObjectTmp as SideSheetBehavior<View>
                val view: View? = behavior.n.get()
                // When the reference holds no view, nothing happens.
                if (view != null) {
                    behavior.t(view, priority, false)
                }
            }
        }
    }
}
