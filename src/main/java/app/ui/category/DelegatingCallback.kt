/*
 * Packs several unrelated callback roles into one object: first and second carry whatever a role
 * needs, and type picks the branch where one method serves more than one role. Each method casts
 * first and second to the types its role expects, so a mismatched pairing throws
 * ClassCastException. The only state kept across calls is the job reference in the
 * channel-selection branch of f, which lets each new selection cancel the previous one.
 */
package app.ui.category

import android.graphics.Point
import androidx.leanback.widget.b_2
import androidx.leanback.widget.q_2
import androidx.lifecycle.lifecycleScope
import ce.i0_2
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.scenes.live_tv.fragments.add_multiple_channels.MultipleChannelSelectionFragment
import app.livetv.topframe.LiveTvTopFrameFragment
import eb.e_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pa.k0_2

class DelegatingCallback(
    val first: Any?,
    val type: Int,
    val second: Any?
) : q_2, i9.b_2.a_2, hb.p_2.a_2<Any?>, e_2.g_2.a_2<e_2.h_2>, wf.a_2.a_3 {

    /**
     * Flags which formats of trackGroup fit a pixel limit taken from the viewport in parameters.
     * The limit is the pixel count of the smallest format that still covers the viewport within a
     * 2% tolerance. formatSupports needs one entry per format, and second needs one entry per
     * renderer index.
     */
    override fun a(rendererIndex: Int, trackGroup: k0_2, formatSupports: IntArray): i0_2<e_2.h_2> {
        val parameters = first as e_2.c_2
        val mixedSupports = second as IntArray
        val mixedSupport = mixedSupports[rendererIndex]
        val viewportWidth = parameters.J
        var maxPixels = Int.MAX_VALUE
        // If either viewport side is Int.MAX_VALUE, no limit is set and every format passes.
        if (viewportWidth != Int.MAX_VALUE) {
            val viewportHeight = parameters.K
            if (viewportHeight != Int.MAX_VALUE) {
                // Smallest format that still fills the viewport
                for (index in 0 until trackGroup.a) {
                    val format = trackGroup.r[index]
                    val width = format.R
                    if (width > 0) {
                        val height = format.S
                        if (height > 0) {
                            val maxHeight: Int
                            val maxWidth: Int
                            // When parameters.L is set and the format's orientation differs from
                            // the viewport's, the viewport sides are swapped before fitting.
                            if (parameters.L && (width > height) != (viewportWidth > viewportHeight)) {
                                maxHeight = viewportWidth
                                maxWidth = viewportHeight
                            } else {
                                maxWidth = viewportWidth
                                maxHeight = viewportHeight
                            }
                            val scaledWidth = width * maxHeight
                            val scaledHeight = height * maxWidth
                            // Fits the format's aspect ratio inside the viewport and rounds the
                            // other side up with (a + b - 1) / b. Example: a 1280x720 viewport and
                            // a 1920x1080 format give 1382400 on both sides, so the point is
                            // (1280, 720).
                            val point = if (scaledWidth >= scaledHeight) {
                                Point(maxWidth, (scaledHeight + width - 1) / width)
                            } else {
                                Point((scaledWidth + height - 1) / height, maxHeight)
                            }
                            val formatWidth = format.R
                            val pixelCount = formatWidth * height
                            // Continuing the example, 1920x1080 and 1280x720 both reach 1254x705,
                            // so maxPixels ends at 921600. 1920x1080 then falls outside the limit,
                            // while 854x480 falls inside.
                            if (formatWidth >= (point.x * 0.98f).toInt() &&
                                height >= (point.y * 0.98f).toInt() &&
                                pixelCount < maxPixels
                            ) {
                                maxPixels = pixelCount
                            }
                        }
                    }
                }
            }
        }
        val builder = i0_2.a_2<e_2.h_2>()
        for (index in 0 until trackGroup.a) {
            val format = trackGroup.r[index]
            val width = format.R
            // An unknown size (-1) yields -1, which fails any found limit but passes when no limit
            // was found.
            val pixelCount = if (width != -1 && format.S != -1) width * format.S else -1
            val withinMaxPixels = maxPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels
            builder.b(
                e_2.h_2(
                    rendererIndex,
                    trackGroup,
                    index,
                    parameters,
                    formatSupports[index],
                    mixedSupport,
                    withinMaxPixels
                )
            )
        }
        return builder.d()
    }

    override fun f(adapter: b_2, position: Int) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val selectionJob = first as Ref.ObjectRef<Job?>
                val fragment = second as MultipleChannelSelectionFragment
                // Cancelling the previous job first keeps only the latest selection running, and
                // the shared Ref lets the next call find this job.
                selectionJob.element?.cancel(null)
                selectionJob.element = fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.onChannelSelected(position)
                }
            }
            else -> {
                val topFrame = first as LiveTvTopFrameFragment
                @Suppress("UNCHECKED_CAST")
                val viewModel = second as Lazy<LiveTvViewModel>
                val selectedAction = viewModel.value.selectedAction
                var action: LiveTvTopFrameFragment.Action? = null
                // A position of -1, or one past actionsAdapter.d() - 1, leaves action null, so the
                // selected action is cleared instead of keeping an earlier one.
                if (position != -1) {
                    val actionsAdapter = topFrame.actionsAdapter
                    if (position <= actionsAdapter.d() - 1) {
                        action = actionsAdapter.a(position) as LiveTvTopFrameFragment.Action
                    }
                }
                selectedAction.value = action
            }
        }
    }

    override fun g(event: wf.b_2) {
        val firstListener = first as wf.a_2.a_3
        val secondListener = second as wf.a_2.a_3
        // Events go to first, then to second.
        firstListener.g(event)
        secondListener.g(event)
    }

    override fun i(): Any? {
        val source = first as g9.j_2
        val argument = second as a9.r_2
        return source.c.R(argument)
    }

    override fun invoke(listener: Any?) {
        when (type) {
            3 -> (listener as m9.b_2).C0()
            4 -> {
                val target = listener as m9.b_2
                // Type 4 calls B0 before h0, and every type other than 3, 4 and 5 falls through to
                // r0.
                target.B0()
                target.h0()
            }
            5 -> (listener as m9.b_2).j0()
            else -> (listener as m9.b_2).r0()
        }
    }
}
