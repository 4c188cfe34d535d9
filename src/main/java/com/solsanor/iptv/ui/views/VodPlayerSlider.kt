/*
 * Draws a seek bar with an elapsed-time label and moves it with D-pad keys, tracking two fractions
 * in 0..1: externalValue is the position set from outside, and userValue is the position being
 * steered. The setters of externalValue, userValue, interacting and the focus flag all end by
 * calling refreshLabel. refreshLabel restyles the text, picks which fraction to show, formats it
 * against duration and invalidates the view so onDraw paints from the label. Gaining focus or
 * starting interaction first copies externalValue into userValue. Key presses then move userValue,
 * and onSeekFinished receives the value to commit.
 */
package com.solsanor.iptv.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.studio.jplayflix.R
import kotlin.math.roundToInt
import kotlin.time.Duration
import app.ui.resolveThemeAttribute as getColorFromAttr

/**
 * Delegating to Density(context) lets the dp and sp values below convert to pixels with this
 * context's display metrics.
 */
class VodPlayerSlider(context: Context, attrs: AttributeSet) : View(context, attrs, 0, 0), Density by Density(context) {

    /**
     * Holds what onDraw needs for the label: the formatted time, the fraction that places it, and
     * its measured pixel width.
     */
    class SliderLabel(
        var text: String = "",
        var progress: Float = 0f,
        var textWidth: Float = 0f,
    )

    private val label = SliderLabel()

    private val trackPaint = Paint().apply {
        color = context.getColorFromAttr(R.attr.colorSurface)
    }

    private val progressPaint = Paint().apply {
        color = context.getColorFromAttr(R.attr.colorOnSurface)
    }

    private val textPaint = Paint().apply {
        color = context.getColorFromAttr(R.attr.colorOnSurface)
        textSize = 12.sp.toPx()
    }

    /**
     * Draws a stroked outline over the whole track at 80% opacity, which is 255 × 0.8 = 204 alpha.
     */
    private val thumbPaint = Paint().apply {
        color = context.getColorFromAttr(R.attr.colorOnSurface)
        alpha = (255f * .8f).roundToInt()
        style = Paint.Style.STROKE
        strokeWidth = 1.5f.dp.toPx()
    }

    /**
     * The track spans 4dp to 16dp vertically, and onMeasure makes the view 12dp + 8dp = 20dp tall,
     * which leaves 4dp below the track.
     */
    private val trackTop = 4f.dp.toPx()
    private val trackHeight = 12f.dp.toPx()
    /**
     * Mirrors view focus. Switching it on copies externalValue into userValue, so a seek starts
     * from the current position rather than a stale one.
     */
    private var focusedInternal = false
        set(value2) {
            if (!field && value2) {
                userValue = externalValue
            }
            field = value2
            refreshLabel()
        }

    /**
     * While true, the label and bar show userValue instead of externalValue. It is switched on by
     * left or right keys, and switched off by Enter or by losing focus.
     */
    var interacting = false
        set(value2) {
            if (!field && value2) {
                userValue = externalValue
            }
            field = value2
            refreshLabel()
        }

    /**
     * While focused, outside updates leave userValue alone, so a position the user is steering is
     * not overwritten. The userValue assignment runs before this field is stored.
     */
    var externalValue = 0f
        set(value2) {
            if (!focusedInternal) {
                userValue = value2
            }
            field = value2.coerceIn(0f..1f)
            refreshLabel()
        }

    /**
     * Clamps to 0..1 and calls onValueChange before storing, so a listener that reads userValue
     * during the callback sees the previous value.
     */
    var userValue = 0f
        set(value) {
            val newValue = value.coerceIn(0f..1f)
            onValueChange(newValue)
            field = newValue
            refreshLabel()
        }

    var onValueChange: (Float) -> Unit = {}
    var onSeekFinished: (Float) -> Unit = {}
    var onUpPressed: () -> Unit = {}

    /**
     * Previous key event, compared with the next one to grow keyCount.
     */
    var lastKey: KeyEvent? = null
    var keyCount: Int = 0

    /**
     * Unfocused text is 12sp plain with a zero-radius shadow, which turns the glow off. Focused
     * text is 16sp bold with a white glow of radius 30.
     */
    fun refreshLabel() {
        if (!focusedInternal) {
            textPaint.textSize = 12.sp.toPx()
            textPaint.setShadowLayer(0f, 0f, 0f, Color.WHITE)
            textPaint.typeface = Typeface.DEFAULT
        } else {
            textPaint.textSize = 16.sp.toPx()
            textPaint.setShadowLayer(30f, 0f, 0f, Color.WHITE)
            textPaint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        label.progress = if (interacting) userValue else externalValue

        // A null duration empties the text without re-measuring it. A zero duration shows "00:00".
        // Otherwise the shown fraction scales the duration, with NaN counted as 0. For example, a
        // 2-hour length at 0.5 gives 3600 seconds, which formats as "1:00:00".
        val length = duration
        when {
            length == null -> {
                label.text = ""
            }
            length == Duration.ZERO -> {
                label.text = "00:00"
                label.textWidth = textPaint.measureText(label.text)
            }
            else -> {
                val p = if (interacting) userValue else externalValue
                label.text = DateUtils.formatElapsedTime((length * (if (p.isNaN()) 0f else p).toDouble()).inWholeSeconds)
                label.textWidth = textPaint.measureText(label.text)
            }
        }

        invalidate()
    }

    /**
     * Changing this does not refresh the label; it takes effect at the next refreshLabel call.
     */
    var duration: Duration? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = right - left

        // The text's right edge sits at the progress x, with its baseline at y = -12, above the
        // view's top. With w = 1000, progress 0.25 and width 40, it spans x 210 to 250.
        canvas.drawText(label.text, w * label.progress - label.textWidth, -12f, textPaint)

        canvas.drawRoundRect(0f, trackTop, w.toFloat(), trackTop + trackHeight, 4f, 4f, trackPaint)
        // Drawn in order: the full track, the filled part up to the progress, the outline, and a
        // marker from progress·w − 1 to progress·w + 5 that runs from y 0 to the track bottom.
        canvas.drawRoundRect(0f, trackTop, w * label.progress, trackTop + trackHeight, 4f, 4f, progressPaint)
        canvas.drawRoundRect(0f, trackTop, w.toFloat(), trackTop + trackHeight, 4f, 4f, thumbPaint)
        canvas.drawRect(w * label.progress - 1, 0f, w * label.progress + 4f + 1f, trackTop + trackHeight, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is taken as the given size whatever the mode, and the height is fixed, so
        // layout params cannot change the slider's height.
        val w = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY)
        val h = MeasureSpec.makeMeasureSpec(trackHeight.roundToInt() + 8f.dp.roundToPx(), MeasureSpec.EXACTLY)

        super.onMeasure(w, h)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val prevKey = lastKey
        lastKey = event

        // Count consecutive left/right presses to speed up seeking while a key is held.
        if (prevKey?.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || prevKey?.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (prevKey?.let { it.action == KeyEvent.ACTION_DOWN } == true && (event.action == KeyEvent.ACTION_DOWN)) {
                keyCount++
            } else {
                keyCount = 0
            }
        } else {
            keyCount = 0
        }

        // Each step moves 0.0075 × factor. For example, after 30 consecutive held repeats, factor
        // 2 moves 1.5% of the duration per event, and past 300 repeats it moves 3.75%.
        val factor = when {
            keyCount < 26 -> 1f
            keyCount <= 100 -> 2f
            keyCount <= 200 -> 3f
            keyCount <= 300 -> 4f
            else -> 5f
        }

        when (event.keyCode) {
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_NUMPAD_ENTER,
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                // Commits on key-down and ends interaction, so the label falls back to
                // externalValue.
                if ((event.action == KeyEvent.ACTION_DOWN)) {
                    onSeekFinished(userValue)
                    interacting = false
                }
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Key-down stores the stepped value. Key-up computes the step again from userValue
                // and passes it only to onSeekFinished, without storing it. Interacting stays true
                // after the release.
                interacting = true
                val newValue = (userValue - 0.0075f * factor).coerceAtLeast(0f)
                if ((event.action == KeyEvent.ACTION_DOWN)) {
                    userValue = newValue
                } else {
                    onSeekFinished(newValue)
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                interacting = true
                val newValue = (userValue + 0.0075f * factor).coerceAtMost(1f)
                if ((event.action == KeyEvent.ACTION_DOWN)) {
                    userValue = newValue
                } else {
                    onSeekFinished(newValue)
                }
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                // Fires on release, not on press. The event is still consumed.
                if (!(event.action == KeyEvent.ACTION_DOWN)) {
                    onUpPressed()
                }
            }

            else -> return super.dispatchKeyEvent(event)
        }

        // The handled keys are consumed; every other key goes to the default dispatch.
        return true
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Losing focus also ends interaction, so an unfinished seek is dropped from the label.
        focusedInternal = gainFocus
        if (!focusedInternal) {
            interacting = false
        }
    }
}
