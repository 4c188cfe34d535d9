package cyneren

import android.content.res.Resources
import com.studio.jplayflix.R
import java.util.concurrent.TimeUnit

/**
 * Time-to-pixel scale of the programme guide: the grid and its time row draw one hour of
 * programmes over [widthPerHour] pixels.
 */
object CyneRenUtil {
    private val hourMillis = TimeUnit.HOURS.toMillis(1)

    var widthPerHour = 0
        private set

    /** Takes the scale from the guide's dimension, once the guide has its resources. */
    fun setWidthPerHour(resources: Resources) {
        widthPerHour = resources.getDimensionPixelSize(R.dimen.cyneren_table_width_per_hour)
    }

    private fun convertMillisToPixel(millis: Long): Int = (millis * widthPerHour / hourMillis).toInt()

    /** The width of the span from [startMillis] to [endMillis]. */
    fun convertMillisToPixel(startMillis: Long, endMillis: Long): Int =
        convertMillisToPixel(endMillis) - convertMillisToPixel(startMillis)
}
